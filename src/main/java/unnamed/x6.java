package unnamed;

/** When a playback event happened: i is the playback position in milliseconds at that time. */
public final class x6 {
    public final long i;

    public x6(long currentPlaybackPositionMs) {
        this.i = currentPlaybackPositionMs;
    }
}
