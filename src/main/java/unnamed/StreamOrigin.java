package unnamed;

/** Where a stream comes from, for its buffer request; UNKNOWN until a source tells. */
public enum StreamOrigin {
    UNKNOWN
}
