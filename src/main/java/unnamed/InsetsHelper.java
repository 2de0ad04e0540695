package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets helpers for platforms before API 30.
 */
public final class InsetsHelper {
    /**
     * Hands the insets to the insets animation callback set on the view, if any, so animations
     * can follow inset changes where the platform does not report them.
     */
    public static void applyInsets(WindowInsets insets, View view) {
        Object callback = view.getTag(androidx.core.R.id.tag_window_insets_animation_callback);
        if (callback instanceof View.OnApplyWindowInsetsListener) {
            ((View.OnApplyWindowInsetsListener) callback).onApplyWindowInsets(view, insets);
        }
    }
}
