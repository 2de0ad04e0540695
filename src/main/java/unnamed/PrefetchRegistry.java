package unnamed;

/**
 * Adapter positions to prefetch, as count pairs of position and distance in prefetchArray.
 */
public final class PrefetchRegistry {
    public int[] prefetchArray;
    public int count;
}
