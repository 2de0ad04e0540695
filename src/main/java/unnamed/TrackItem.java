package unnamed;

/**
 * One track in a track list of the player controls (media3 PlayerControlView's TrackInformation):
 * the group as the player sees it (a), the track's index in it (b) and its label (c).
 */
public final class TrackItem {
    public final TrackGroup a;
    public final int b;
    public final String c;

    public TrackItem(TrackGroup a, int b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
