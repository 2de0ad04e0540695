package unnamed;

/** The track groups of a media period; EMPTY has none. */
public final class TrackGroups2 {
    public static final TrackGroups2 EMPTY = new TrackGroups2();

    public final TrackGroup[] groups;

    public TrackGroups2(TrackGroup... groups) {
        this.groups = groups;
    }
}
