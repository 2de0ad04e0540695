/*
 * Picks one CompatViewImpl when the class loads and forwards view bounds and alpha calls to it.
 * CompatViewImpl29 is chosen on API 29 (Q) and later, the base implementation below that.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class CompatViewHelper {

    /**
     * Public and not final, so any assignment elsewhere changes which implementation every later
     * setBoundsCompat and setAlphaCompat call reaches.
     */
    public static CompatViewImpl impl;

    public static final ViewProperty translationAlphaProperty;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            impl = new CompatViewImpl29();
        } else {
            impl = new CompatViewImpl();
        }
        translationAlphaProperty = new ViewProperty("translationAlpha", 13, Float.class);
        new ViewProperty("clipBounds", 14, Rect.class);
    }

    public static void setBoundsCompat(View v, int x, int y, int width, int height) {
        impl.setBounds(v, x, y, width, height);
    }

    public static void setAlphaCompat(View v, int alpha) {
        impl.setAlpha(v, alpha);
    }
}
