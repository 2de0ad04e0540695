package unnamed;

/**
 * Map sizing helper.
 */
public abstract class hg0 {

    /**
     * Initial capacity for a hash table that must hold expectedSize entries without rehashing at
     * the default load factor of 0.75.
     */
    public static int c(int expectedSize) {
        if (expectedSize < 3) {
            if (expectedSize < 0) {
                throw new IllegalArgumentException("expectedSize cannot be negative but was: " + expectedSize);
            }
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
