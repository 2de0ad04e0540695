package unnamed;

import com.google.common.base.Strings;

/**
 * Argument, state, index and null checks that throw when the condition does not hold; messages
 * may hold %s places for the arguments that follow.
 */
public final class Preconditions {

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(String template, long value, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, value));
        }
    }

    public static void checkArgument(boolean condition, String template, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, args));
        }
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkCondition(String message, boolean condition) {
        check(message, condition);
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of size " + size);
        }
        return index;
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
