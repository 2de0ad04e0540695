package unnamed;

/** What a stream is played on, for its buffer request; UNKNOWN until a player tells. */
public enum StreamTarget {
    UNKNOWN
}
