package unnamed;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Context that applies its own theme on top of the base context's.
 */
public class ThemedContext extends ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
