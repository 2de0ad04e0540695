package unnamed;

import android.view.View;

/**
 * The scale a view is shown at; refresh applies it, at once or animated.
 */
public final class ScaleController {
    public final View view;
    public float scale = 1.0f;

    public ScaleController(View view) {
        this.view = view;
    }

    public void refresh(boolean animate) {
        if (animate) {
            view.animate().scaleX(scale).scaleY(scale).start();
        } else {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
