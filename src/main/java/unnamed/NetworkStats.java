package unnamed;

/**
 * Stall and timing counts of the current playback: how many rebuffers there were, whether a stall
 * at start counts as one, since when (ms) the current stall runs (0 when none does), how long the
 * stalls before it lasted (ms), and the last segment and audio load times (us).
 */
public final class NetworkStats {
    public volatile int retryCount;
    public volatile boolean countOnStart;
    public volatile long activeSinceMs;
    public volatile long accumulatedMs;
    public volatile long segmentTiming;
    public volatile long audioTiming;
}
