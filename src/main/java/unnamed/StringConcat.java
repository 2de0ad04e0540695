package unnamed;

/**
 * String building helpers.
 */
public final class StringConcat {
    private StringConcat() {
    }

    // The prefix, then the value's text.
    public static String prefixed(Object value, String prefix) {
        return prefix + value;
    }
}
