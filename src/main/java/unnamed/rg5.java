package unnamed;

import android.view.View;

/**
 * View helpers for transitions.
 */
public final class rg5 {
    /**
     * Sets the visibility a transition shows while it runs, without changing the view's own
     * visibility flags that layout reads.
     */
    public static void b(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
