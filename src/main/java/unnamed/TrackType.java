package unnamed;

/** Where a track value was taken from. */
public enum TrackType {
    TRACK_FORMAT;

    // The source a value has when nothing else is known: the track's format.
    public static TrackType defaultType() {
        return TRACK_FORMAT;
    }
}
