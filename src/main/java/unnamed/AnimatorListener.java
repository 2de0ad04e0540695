package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener of a progress animator's endless cycle (kind 7): each new cycle starts from a reset
 * state.
 */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final ProgressAnimator owner;
    public final int kind;

    public AnimatorListener(ProgressAnimator owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        this.owner.resetState();
    }
}
