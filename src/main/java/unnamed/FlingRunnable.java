package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * One frame of a header fling: moves the header to the scroller's position and posts itself
 * again until the scroller stops.
 */
public final class FlingRunnable implements Runnable {
    public final HeaderBehavior behavior;
    public final CoordinatorLayout parent;
    public final View layout;

    public FlingRunnable(HeaderBehavior behavior, CoordinatorLayout parent, View layout) {
        this.behavior = behavior;
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (this.behavior.scroller != null && this.behavior.scroller.computeScrollOffset()) {
            this.behavior.setOffset(this.parent, this.layout, this.behavior.scroller.getCurrY());
            this.layout.postOnAnimation(this);
        }
    }
}
