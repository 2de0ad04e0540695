package unnamed;

/** What to select from: a track group, the track indices in it and the selection type. */
public final class ResolveRequest {
    public final Object group;
    public final int[] tracks;
    public final int type;

    public ResolveRequest(Object group, int[] tracks, int type) {
        this.group = group;
        this.tracks = tracks;
        this.type = type;
    }
}
