package unnamed;

/** Small string helpers. */
public final class StringHelper {
    // null becomes "".
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    // Puts a number between a prefix and a suffix: wrap(18, "itag ", " x") gives "itag 18 x".
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
