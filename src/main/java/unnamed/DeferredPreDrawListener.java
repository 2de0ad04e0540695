/*
 * Pre-draw listener whose action code picks the work: 0 calls p(0) on the group as a
 * CoordinatorLayout, and any other value passes it as a ListView to ce0.e.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class DeferredPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int action;
    public final ViewGroup group;

    /**
     * The group must match the action (a CoordinatorLayout for 0, a ListView otherwise), or the
     * cast in onPreDraw throws ClassCastException.
     */
    public DeferredPreDrawListener(ViewGroup group, int i) {
        this.action = i;
        this.group = group;
    }

    @Override
    public final boolean onPreDraw() {
        // Both branches return true, so the pending draw goes ahead.
        switch (this.action) {
            case 0:
                ((CoordinatorLayout) this.group).p(0);
                return true;
            default:
                ce0.e((ListView) this.group);
                return true;
        }
    }
}
