package unnamed;

/** What to select from: a track group, the track indices and the selection type. */
public final class ResolveRequest {
    public final TrackGroup group;
    public final int[] tracks;
    public final int type;

    public ResolveRequest(TrackGroup group, int[] tracks, int type) {
        this.group = group;
        this.tracks = tracks;
        this.type = type;
    }
}
