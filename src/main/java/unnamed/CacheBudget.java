/*
 * An immutable record: the constructor stores each of its eleven values as given, with no checks
 * or derived arithmetic, so any relation among the sizes depends on whoever builds it.
 */
package unnamed;

/**
 * How much storage the play cache may take: the figures it was computed from and the sizes
 * derived from them (all in bytes).
 */
public final class CacheBudget {
    /**
     * One of the CacheMode values; the byte figures below sit beside it unchanged.
     */
    public final CacheMode mode;
    public final long requestedBytes;
    public final long cachedBytes;
    public final long freeBytes;
    public final long totalBytes;
    public final long reserveBytes;
    public final long reserveShortfallBytes;
    public final long maxCacheBytes;
    public final long targetBytes;
    public final long growthBytes;
    public final long reclaimBytes;

    /**
     * Arguments follow the field order; ten are longs, so swapping two still compiles, and callers
     * must keep this exact order.
     */
    public CacheBudget(CacheMode mode, long requestedBytes, long cachedBytes, long freeBytes, long totalBytes, long reserveBytes, long reserveShortfallBytes, long maxCacheBytes, long targetBytes, long growthBytes, long reclaimBytes) {
        this.mode = mode;
        this.requestedBytes = requestedBytes;
        this.cachedBytes = cachedBytes;
        this.freeBytes = freeBytes;
        this.totalBytes = totalBytes;
        this.reserveBytes = reserveBytes;
        this.reserveShortfallBytes = reserveShortfallBytes;
        this.maxCacheBytes = maxCacheBytes;
        this.targetBytes = targetBytes;
        this.growthBytes = growthBytes;
        this.reclaimBytes = reclaimBytes;
    }
}
