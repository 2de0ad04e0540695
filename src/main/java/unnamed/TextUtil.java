package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Small text helpers: message building, edit-text reading, hash steps and list building.
 */
public final class TextUtil {

    // Message text: the prefix, then the value.
    public static String append(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String formatBound(int value, String prefix) {
        return prefix + value;
    }

    public static String join(int value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static String formatWithPrefix(long value, String prefix) {
        return prefix + value;
    }

    // first, from, separator, to: e.g. "client_port=" 5000 "-" 5001.
    public static String concat(String first, int from, int to, String separator) {
        return first + from + separator + to;
    }

    // The text of the field, trimmed.
    public static String textOf(EditText editText) {
        return String.valueOf(editText.getText()).trim();
    }

    public static String getText(EditText editText) {
        return textOf(editText);
    }

    public static String read(EditText editText) {
        return textOf(editText);
    }

    // Two hash steps: (first * m1 + second) * m2.
    public static int combineInts(int first, int m1, int second, int m2) {
        return (first * m1 + second) * m2;
    }

    public static int mixInts(int first, int m1, int second, int m2) {
        return combineInts(first, m1, second, m2);
    }

    // A rectangle filled with one colour.
    public static GradientDrawable solidDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }

    public static IndexOutOfBoundsException indexError(int index, List list) {
        return new IndexOutOfBoundsException("Index: " + index + ", Size: " + list.size());
    }

    // A read-only list of the one element, kept in the given buffer.
    public static List listOf(Object element, ArrayList buffer, Object same, ArrayList sameBuffer) {
        buffer.add(element);
        return Collections.unmodifiableList(buffer);
    }

    public static List l(Object element, ArrayList buffer, Object same, ArrayList sameBuffer) {
        return listOf(element, buffer, same, sameBuffer);
    }

    // Builds the track format and hands it to the output.
    public static void addFormat(FormatBuilder builder, TrackOutput output) {
        output.format(new Format(builder));
    }

    public static void applyFormat(FormatBuilder builder, TrackOutput output) {
        output.format(new Format(builder));
    }
}
