package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

/**
 * Window views, edit-text reading, string joining, timing and enum-index helpers.
 */
public final class ViewUtil {

    /**
     * The window's decor view, or with depth > 0 its first child that many levels down (for
     * clearing the padding that keeps dialog content narrow).
     */
    public static View getDecorView(int depth, Window window) {
        View view = window.getDecorView();
        for (int i = 0; i < depth && view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0; i++) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return view;
    }

    public static View decorView(int depth, Window window) {
        return getDecorView(depth, window);
    }

    public static View getDecorChild(int depth, Window window) {
        return getDecorView(depth, window);
    }

    public static View getWindowChild(int depth, Window window) {
        return getDecorView(depth, window);
    }

    public static View prepareDecorView(int depth, Window window) {
        return getDecorView(depth, window);
    }

    public static View rootView(int depth, Window window) {
        return getDecorView(depth, window);
    }

    public static View windowView(int depth, Window window) {
        return getDecorView(depth, window);
    }

    // Redraws the view.
    public static void refresh(View view) {
        view.invalidate();
    }

    // The text of the field, trimmed.
    public static String textOf(EditText editText) {
        return String.valueOf(editText.getText()).trim();
    }

    public static String getText(EditText editText) {
        return textOf(editText);
    }

    public static String getTextString(EditText editText) {
        return textOf(editText);
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String join(StringBuilder builder, String separator, String last) {
        return builder.append(separator).append(last).toString();
    }

    // Milliseconds since the given System.currentTimeMillis() stamp.
    public static long elapsed(long start) {
        return System.currentTimeMillis() - start;
    }

    public static long elapsedSince(long start) {
        return elapsed(start);
    }

    // Enum constants are kept as ordinal + 1 (0 stands for none); these give the ordinal back.
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int kindOf(int value) {
        return value - 1;
    }

    public static int modeOf(int value) {
        return value - 1;
    }

    public static int adjustRotation(int value) {
        return value - 1;
    }

    public static void warn(int value, String message, String tag) {
        Log.w(tag, message + value);
    }
}
