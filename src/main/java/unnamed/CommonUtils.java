package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small shared helpers: string joins, child view lookup, bitmap size, clamped int settings and a
 * hash folding step.
 */
public final class CommonUtils {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    // The view with that id among the children of root (not root itself), or null.
    public static View findChildById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    // The int setting under key (defValue when unset), held within min..max.
    public static int getClampedInt(int defValue, String key, int min, int max) {
        return Math.max(min, Math.min(max, Prefs.getInt(key, defValue)));
    }

    // Appends a number and a text, and gives the whole text.
    public static String appendAndFinish(StringBuilder builder, int value, String text) {
        return builder.append(value).append(text).toString();
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }
}
