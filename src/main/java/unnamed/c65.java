package unnamed;

import android.view.ViewGroup;

import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

/**
 * A transition run on a scene root by the platform transition manager.
 */
public class c65 extends TransitionSet {
    @Override
    public c65 clone() {
        return (c65) super.clone();
    }

    /** Pauses this transition's running animations under the scene root. */
    public final void w(ViewGroup sceneRoot) {
        pause(sceneRoot);
    }

    /**
     * Captures the start values of the scene root's views (start true). The transition manager
     * then captures the end values before the next draw and plays the animations.
     */
    public final void g(ViewGroup sceneRoot, boolean start) {
        if (start) {
            TransitionManager.beginDelayedTransition(sceneRoot, this);
        }
    }

    public final void x(b65 listener) {
        removeListener(listener);
    }
}
