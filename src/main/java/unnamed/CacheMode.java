package unnamed;

/**
 * What the play cache may do with the storage it has: grow, hold, give space back, stay off, or
 * nothing when storage can't be read.
 */
public enum CacheMode {
    UNAVAILABLE,
    DISABLED,
    RECLAIM_REQUIRED,
    SAFE,
    NO_GROWTH
}
