package unnamed;

import android.view.View;

/**
 * The animation state of a sliding panel: its view, whether an animation runs, whether a reset is
 * pending, its current scale, and the callback told when the slide back starts.
 */
public final class PanelAnimator {
    public final View view;
    public PanelCallback callback;
    public boolean animating;
    public boolean pendingReset;
    public float scale = 1.0f;

    public PanelAnimator(View view) {
        this.view = view;
    }
}
