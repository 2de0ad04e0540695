package unnamed;

/**
 * The verdict of the playback stability check: whether playback is stable, the issue found, and
 * the rendered frame rate against the content's in per mille (-1 when not measured).
 */
public final class FrameHealth {
    public final boolean stable;
    public final FrameIssue issue;
    public final int frameRateMillis;

    public FrameHealth(boolean stable, FrameIssue issue, int frameRateMillis) {
        this.stable = stable;
        this.issue = issue;
        this.frameRateMillis = frameRateMillis;
    }

    // Not stable, for a reason found before any frame rate was measured.
    public static FrameHealth of(FrameIssue issue) {
        return new FrameHealth(false, issue, -1);
    }
}
