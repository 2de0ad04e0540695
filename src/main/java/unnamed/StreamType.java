package unnamed;

/** The kind of stream played. */
public enum StreamType {
    UNKNOWN
}
