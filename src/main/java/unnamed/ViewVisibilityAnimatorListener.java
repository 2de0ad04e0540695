/*
 * Sets a view's final visibility when an animation or transition ends, and suppresses layout of
 * the view's parent while it runs. The constructor reads the parent and suppresses its layout at
 * once. Ends of animations lift the suppression. The transition callbacks e and b switch
 * suppression on and off again, showing the view or applying the final visibility. A cancel flag
 * stops later callbacks from changing visibility, but an unreversed end still lifts suppression.
 * The c callback passes this listener to the transition's x method.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Listener for visibility change animations. It applies the final visibility of the view and
 * suppresses layout of the parent while running, depending on whether the animation was cancelled.
 */
public final class ViewVisibilityAnimatorListener extends AnimatorListenerAdapter
    implements b65 {
  public final View view;
  public final int finalVisibility;
  public final ViewGroup parent;
  public final boolean canEverSuppressLayout;
  public boolean layoutSuppressed;
  public boolean canceled = false;

  public ViewVisibilityAnimatorListener(final View view, final int finalVisibility) {
    this.view = view;
    this.finalVisibility = finalVisibility;
    this.parent = (ViewGroup) view.getParent();
    this.canEverSuppressLayout = true;
    suppressLayout(true);
  }

  @Override
  public void onAnimationStart(Animator animation) {}

  @Override
  public void onAnimationStart(Animator animation, boolean isReverse) {
    // A reversed animation starts from the visible state.
    if (isReverse) {
      // 0 is View.VISIBLE; the parent is invalidated so it redraws with the view shown.
      rg5.b(view, 0);
      if (parent != null) {
        parent.invalidate();
      }
    }
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    canceled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // The final visibility is applied only when not cancelled, but suppression is lifted either
    // way, so a cancelled animation still releases the parent's layout.
    if (!canceled) {
      rg5.b(view, finalVisibility);
      if (parent != null) {
        parent.invalidate();
      }
    }
    suppressLayout(false);
  }

  @Override
  public void onAnimationEnd(Animator animation, boolean isReverse) {
    // A reversed end changes nothing: both visibility and layout suppression stay as they were.
    if (!isReverse) {
      if (!canceled) {
        rg5.b(view, finalVisibility);
        if (parent != null) {
          parent.invalidate();
        }
      }
      suppressLayout(false);
    }
  }

  @Override
  public void onAnimationRepeat(Animator animation) {}

  // Transition callbacks

  @Override
  public void a(c65 transition) {}

  @Override
  public void e() {
    suppressLayout(true);
    if (!canceled) {
      rg5.b(view, 0);
    }
  }

  @Override
  public void b() {
    suppressLayout(false);
    if (!canceled) {
      rg5.b(view, finalVisibility);
    }
  }

  @Override
  public void f(c65 transition) {}

  @Override
  public void c(c65 transition) {
    transition.x(this);
  }

  // Internal helpers

  public void suppressLayout(boolean suppress) {
    // Skips hq.B0 when there is no parent or the state already matches, so repeated calls with the
    // same value reach it once. canEverSuppressLayout is always true, since the only constructor
    // sets it.
    if (!canEverSuppressLayout || layoutSuppressed == suppress || parent == null) {
      return;
    }
    layoutSuppressed = suppress;
    hq.B0(parent, suppress);
  }
}
