package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ThemeUtils;

/**
 * Checks for the AppCompat widgets that tint themselves from their theme.
 */
public final class ViewTinter {

    // Throws when the view's context has no AppCompat theme, which the tinting needs.
    public static void checkAppCompatTheme(Context context, View view) {
        ThemeUtils.checkAppCompatTheme(view, context);
    }

    public static void apply(Context context, View view) {
        checkAppCompatTheme(context, view);
    }
}
