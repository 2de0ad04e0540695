package unnamed;

/** The kind of the tracks a player state describes. */
public enum TrackType2 {
    UNKNOWN
}
