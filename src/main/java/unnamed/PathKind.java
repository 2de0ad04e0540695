package unnamed;

/**
 * How the player's buffer path stands: automatic, fixed by the user's config, or held back by
 * the media (not seekable, live, opaque) or by memory (critical, moderate, unknown, no headroom).
 * BufferPlanner matches the kinds by their order.
 */
public enum PathKind {
    AUTOMATIC, CONFIG_PRIORITY, NOT_SEEKABLE, LIVE, OPAQUE, CRITICAL_PRESSURE, MODERATE_PRESSURE, MEMORY_UNKNOWN,
    NO_TOTAL_HEADROOM,
    // A source whose path is not known (TrustedSource's default).
    PATH_UNKNOWN
}
