package unnamed;

import java.util.stream.Collector;
import java.util.stream.Collectors;

/**
 * Small string helpers: indentation strings, whitespace test, trimming the end and joining.
 */
public final class StringUtils {
    // padding[n] holds n spaces, for depths 0 to 20.
    public static final String[] padding = new String[21];

    static {
        for (int i = 0; i < padding.length; i++) padding[i] = " ".repeat(i);
    }

    private StringUtils() {
    }

    // Space, tab, newline, form feed and carriage return.
    public static boolean isWhitespace(int c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }

    // Null, empty or only whitespace.
    public static boolean isBlank(String text) {
        if (text == null) return true;
        for (int i = 0; i < text.length(); i++) if (!isWhitespace(text.charAt(i))) return false;
        return true;
    }

    // Drops count characters from the end of text, starting the kept part at start.
    public static String h(int count, int start, String text) {
        return text.substring(start, Math.max(start, text.length() - count));
    }

    // The items' texts with the separator between them.
    public static String join(String separator, Iterable<?> items) {
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            if (builder.length() > 0) builder.append(separator);
            builder.append(item);
        }
        return builder.toString();
    }

    public static Collector<CharSequence, ?, String> joining(String separator) {
        return Collectors.joining(separator);
    }

    // The value as text; null stays null.
    public static String asString(Object value) {
        return value == null ? null : value.toString();
    }
}
