/*
 * Runs one panel animation step, chosen by an action code, against the shared PanelAnimator's
 * flags and view. Codes 1 and 3 slide the view back to translationY 0 over 100 ms. They notify the
 * callback as the slide starts and chain code 6 or 7 at its end to clear the animating flag. The
 * other codes set or clear flags, or re-centre the pivot and reset the scale.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.Objects;

public final class DelayedAction implements Runnable {

    public final int action;
    public final PanelAnimator owner;

    public DelayedAction(PanelAnimator owner, int i) {
        this.action = i;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        PanelAnimator owner = this.owner;
        switch (i) {
            case 0:
                owner.animating = true;
                return;
            case 1: {
                ViewPropertyAnimator animator = owner.view.animate().translationY(0.0f).setDuration(100);
                PanelCallback callback = owner.callback;
                // Throws NullPointerException before the animation starts if the panel has no
                // callback.
                Objects.requireNonNull(callback);
                animator.withStartAction(new CallbackRunnable(callback, 0)).withEndAction(new DelayedAction(owner, 6)).start();
                return;
            }
            case 2:
                owner.animating = true;
                return;
            case 3: {
                ViewPropertyAnimator animator = owner.view.animate().translationY(0.0f).setDuration(100);
                PanelCallback callback = owner.callback;
                Objects.requireNonNull(callback);
                animator.withStartAction(new CallbackRunnable(callback, 1)).withEndAction(new DelayedAction(owner, 7)).start();
                return;
            }
            case 4:
                View view = owner.view;
                // Centres the pivot on the view's current size, e.g. 200x80 gives pivot (100, 40),
                // and resets the tracked scale to 1.
                view.setPivotY(((float) view.getHeight()) / 2.0f);
                view.setPivotX(((float) view.getWidth()) / 2.0f);
                owner.scale = 1.0f;
                return;
            case 5:
                owner.pendingReset = false;
                return;
            case 6:
                owner.animating = false;
                return;
            default:
                owner.animating = false;
                return;
        }
    }
}
