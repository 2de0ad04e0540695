package unnamed;

/**
 * Growth of array capacities.
 */
public final class CapacityMath {
    // Grows by half plus one; if that is not enough, to the next power of two above the minimum.
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // An overflow means the largest array size.
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
