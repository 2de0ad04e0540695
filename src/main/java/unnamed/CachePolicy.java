package unnamed;

/** How much a cache or buffer setting is at risk, from NONE to CRITICAL. */
public enum CachePolicy {
    NONE, GUARDED, CAUTION, HIGH, CRITICAL
}
