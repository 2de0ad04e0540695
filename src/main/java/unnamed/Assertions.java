package unnamed;

/**
 * Argument, state and index checks that throw when they fail.
 */
public final class Assertions {

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    // An index of an element: 0 to size - 1.
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of size " + size);
        }
        return index;
    }

    // A position between elements: 0 to size.
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index " + index + " out of size " + size);
        }
        return index;
    }
}
