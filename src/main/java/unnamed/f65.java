package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Clears scene root f's pending entry once the transition c started on it reaches its first
 * draw, or once the root is detached, so a later transition can be started on the root. The
 * transition manager runs c itself.
 */
public final class f65 implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public c65 c;
    public ViewGroup f;

    public final void finish() {
        this.f.getViewTreeObserver().removeOnPreDrawListener(this);
        this.f.removeOnAttachStateChangeListener(this);
        SceneTransitions.sPendingTransitions.remove(this.f);
    }

    @Override
    public final boolean onPreDraw() {
        finish();
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        finish();
    }
}
