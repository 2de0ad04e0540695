package unnamed;

/**
 * The track groups of the current media, each with the support and selection state of its tracks
 * (TrackGroup entries).
 */
public final class TrackGroupArray {
    public final ArrayHelper groups;

    public TrackGroupArray(ArrayHelper groups) {
        this.groups = groups;
    }
}
