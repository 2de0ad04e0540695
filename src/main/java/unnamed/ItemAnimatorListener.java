/*
 * Listens to an item animation and finishes the bookkeeping when it ends. It detaches itself from
 * the animator, reports the holder as finished, drops it from the owner's running list and lets
 * the owner check whether all animations are done. Kind 0 also restores the view's alpha at the
 * end, while kind 1 restores it on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * kind 0 (first constructor) ends by leaving removeAnimations, and kind 1 (second constructor) by
 * leaving addAnimations. The constructors differ only in the order of view and animator.
 */
public final class ItemAnimatorListener extends AnimatorListenerAdapter {
  public final ItemAnimator owner;
  public final RecyclerHolder holder;
  public final ViewPropertyAnimator animator;
  public final View view;
  public final int kind;

  public ItemAnimatorListener(ItemAnimator owner, RecyclerHolder holder, ViewPropertyAnimator animator, View view) {
    this.kind = 0;
    this.owner = owner;
    this.holder = holder;
    this.animator = animator;
    this.view = view;
  }

  public ItemAnimatorListener(ItemAnimator owner, RecyclerHolder holder, View view, ViewPropertyAnimator animator) {
    this.kind = 1;
    this.owner = owner;
    this.holder = holder;
    this.view = view;
    this.animator = animator;
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    switch (kind) {
      case 1:
        // Cancelling a kind-1 animation brings the view back to full opacity. The end callback
        // still does the list cleanup.
        view.setAlpha(1.0f);
        break;
      default:
        super.onAnimationCancel(animator);
    }
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    switch (kind) {
      case 0:
        ViewPropertyAnimator v = this.animator;
        RecyclerHolder rh = this.holder;
        ItemAnimator o = this.owner;
        // The listener is detached first, so the animator, if reused for the same view, no longer
        // calls back into this object.
        v.setListener(null);
        view.setAlpha(1.0f);
        o.dispatchFinished(rh);
        // The holder leaves the running list before checkDone, so that check sees the updated
        // list.
        o.removeAnimations.remove(rh);
        o.checkDone();
        break;
      default:
        v = this.animator;
        rh = this.holder;
        o = this.owner;
        v.setListener(null);
        o.dispatchFinished(rh);
        o.addAnimations.remove(rh);
        o.checkDone();
    }
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    switch (kind) {
      case 0:
        // getClass only dereferences owner. No work is done at start.
        owner.getClass();
        break;
      default:
        owner.getClass();
    }
  }
}
