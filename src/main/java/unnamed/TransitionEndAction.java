/*
 * Transition end callback on a gl5 owner, with two paths picked by mode. Mode 0 resets the
 * translation of X and U when f0 is set, then hides U, clears its transitioning flag and clears
 * j0. It then hands a0 to a pending b0 callback and asks T to reapply insets. Any other mode only
 * clears j0 and requests a new layout on U.
 */
package unnamed;

import android.view.View;

public final class TransitionEndAction extends jg5 {
    public final int mode;
    public final gl5 fragment;

    public TransitionEndAction(gl5 fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void c() {
        switch (mode) {
            case 0:
                gl5 owner = fragment;
                if (owner.f0) {
                    View view = owner.X;
                    if (view != null) {
                        view.setTranslationY(0.0f);
                        owner.U.setTranslationY(0.0f);
                    }
                }
                // 8 is View.GONE.
                owner.U.setVisibility(8);
                owner.U.setTransitioning(false);
                owner.j0 = null;
                ClientContext callback = owner.b0;
                if (callback != null) {
                    // a0 and b0 are both cleared after delivery, so a pending callback receives
                    // its value only once.
                    callback.m(owner.a0);
                    owner.a0 = null;
                    owner.b0 = null;
                }
                View view2 = owner.T;
                if (view2 != null) {
                    view2.requestApplyInsets();
                    break;
                }
                break;

            default:
                gl5 owner2 = fragment;
                owner2.j0 = null;
                owner2.U.requestLayout();
                break;
        }
    }
}
