package unnamed;

import java.util.HashSet;

/**
 * Hash set sized for an expected number of elements.
 */
public final class CompactSet extends HashSet {

    public CompactSet(int initialCapacity) {
        super(initialCapacity);
    }

    /** A set that holds expectedSize elements without growing. */
    public static CompactSet create(int expectedSize) {
        return new CompactSet(hg0.c(expectedSize));
    }
}
