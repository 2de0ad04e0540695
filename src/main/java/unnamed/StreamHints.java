package unnamed;

/** What is known ahead about a stream's shape, for its buffer request; UNKNOWN when nothing is. */
public enum StreamHints {
    UNKNOWN
}
