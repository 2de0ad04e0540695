package unnamed;

/**
 * Throws for a broken condition: a missing view, a bad value or a bad type.
 */
public final class Errors {

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    // "Illegal value type X for key "k"": prefix + type + middle + key + the closing character.
    public static void failFor(String type, String middle, String key, String prefix, int closing) {
        throw new IllegalArgumentException(prefix + type + middle + key + (char) closing);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNpe(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
