package unnamed;

/**
 * String helpers used across the app.
 */
public final class StringUtil {
    private StringUtil() {
    }

    // A builder holding prefix, number and suffix, for example "已删除 3/".
    public static StringBuilder builderOf(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    // The message with the code behind it, for example "AudioTrack write failed: -6".
    public static String prefixed(int code, String message) {
        return message + code;
    }
}
