package unnamed;

/**
 * Whether a stream is on demand.
 */
public enum StreamKind {
    UNKNOWN,
    VOD
}
