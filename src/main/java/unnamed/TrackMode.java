package unnamed;

/** How a track of a settings snapshot is chosen. */
public enum TrackMode {
    UNKNOWN
}
