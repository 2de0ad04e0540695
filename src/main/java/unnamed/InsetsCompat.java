package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets as the app passes them around: impl is the AndroidX insets whose getInsets(type)
 * gives the sizes.
 */
public final class InsetsCompat {
    // Insets already used up: no sizes left.
    public static final InsetsCompat DEFAULT = new InsetsCompat(WindowInsetsCompat.CONSUMED);

    public final WindowInsetsCompat impl;

    public InsetsCompat(WindowInsetsCompat impl) {
        this.impl = impl;
    }

    public static InsetsCompat toInsetsCompat(WindowInsets insets, View view) {
        return new InsetsCompat(WindowInsetsCompat.toWindowInsetsCompat(insets, view));
    }

    public WindowInsets toWindowInsets() {
        return impl.toWindowInsets();
    }
}
