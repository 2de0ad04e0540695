package unnamed;

/**
 * Whether the source behind a local service can be seen.
 */
public enum UpstreamVisibility {
    UNKNOWN,
    VISIBLE,
    OPAQUE
}
