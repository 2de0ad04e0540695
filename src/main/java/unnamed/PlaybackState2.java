package unnamed;

/**
 * The state of the video cap between evaluations: the cap in force and when it last changed, and
 * the cap a decoder fault stepped down to with the time that step holds until.
 */
public final class PlaybackState2 {
    public final VideoLimit limit;
    public final long changedAtMs;
    public final VideoLimit faultLimit;
    public final long faultUntilMs;

    public PlaybackState2(VideoLimit limit, long changedAtMs, VideoLimit faultLimit, long faultUntilMs) {
        this.limit = limit;
        this.changedAtMs = changedAtMs;
        this.faultLimit = faultLimit;
        this.faultUntilMs = faultUntilMs;
    }
}
