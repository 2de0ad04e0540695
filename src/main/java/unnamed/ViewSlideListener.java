/*
 * Handles one item's move animation. A cancel resets the translation on each axis that was moving
 * back to zero. The end detaches this listener, reports the item finished to the owning animator,
 * drops it from the running moves and lets the owner check whether every animation is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewSlideListener
        extends AnimatorListenerAdapter {
    public final int translateX;
    public final int translateY;
    public final ViewPropertyAnimator animator;
    public final ItemAnimator owner;
    public final RecyclerHolder item;
    public final View view;

    public ViewSlideListener(ItemAnimator owner, RecyclerHolder item, int translateX, View view, int translateY, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.item = item;
        this.translateX = translateX;
        this.view = view;
        this.translateY = translateY;
        this.animator = animator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int translateX = this.translateX;
        View view = this.view;
        // Only axes with a non-zero offset are reset; the other axis is left as is.
        if (translateX != 0) {
            view.setTranslationX(0.0f);
        }
        if (this.translateY != 0) {
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The listener is cleared first so later animations on the same view's animator do not
        // call back here.
        this.animator.setListener(null);
        ItemAnimator owner = this.owner;
        RecyclerHolder item = this.item;
        owner.dispatchFinished(item);
        // Removal comes before checkDone so the finished move is not counted as still running.
        owner.moveAnimations.remove(item);
        owner.checkDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // nothing to prepare when the slide starts
    }
}
