/*
 * Holds, as one immutable value, whether the play cache can be used at a given size, the reason
 * for that answer, and the byte figures behind it; the constructor sets every field once.
 */
package unnamed;

/**
 * Whether the play cache can be used at a given size, why, and the budget figures behind it.
 */
public final class CacheStatus {
    public final boolean ready;
    public final StatusReason reason;
    public final long sizeBytes;
    public final long targetBytes;
    public final long requestedBytes;
    public final long freeBytes;
    public final long totalBytes;
    public final long reserveBytes;
    public final long growthBytes;
    public final long reclaimBytes;

    /**
     * The arguments map onto the fields in declaration order, so a caller must pass all ten values
     * in exactly that order; no byte figure is checked for range.
     */
    public CacheStatus(boolean ready, StatusReason reason, long sizeBytes, long targetBytes, long requestedBytes, long freeBytes, long totalBytes, long reserveBytes, long growthBytes, long reclaimBytes) {
        this.ready = ready;
        this.reason = reason;
        this.sizeBytes = sizeBytes;
        this.targetBytes = targetBytes;
        this.requestedBytes = requestedBytes;
        this.freeBytes = freeBytes;
        this.totalBytes = totalBytes;
        this.reserveBytes = reserveBytes;
        this.growthBytes = growthBytes;
        this.reclaimBytes = reclaimBytes;
    }
}
