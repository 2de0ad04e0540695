package unnamed;

import java.util.NoSuchElementException;

/**
 * Throws for a broken condition: a missing view, a bad argument or state, or no next element.
 */
public final class Failures {

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState() {
        throw new IllegalStateException();
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }
}
