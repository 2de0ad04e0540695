package unnamed;

/**
 * Why the play cache is, or is not, ready to use.
 */
public enum StatusReason {
    READY,
    STORAGE_UNAVAILABLE,
    CACHE_DISABLED,
    RECLAIM_REQUIRED,
    CAPACITY_REBUILD_REQUIRED,
    NO_ACTIVE_CAPACITY
}
