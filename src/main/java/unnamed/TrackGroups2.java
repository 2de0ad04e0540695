package unnamed;

/** The track groups of a media period; EMPTY has none. */
public final class TrackGroups2 {
    public static final TrackGroups2 EMPTY = new TrackGroups2();

    public final Object[] groups;

    public TrackGroups2(Object... groups) {
        this.groups = groups;
    }
}
