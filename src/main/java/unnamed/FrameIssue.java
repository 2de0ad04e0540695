package unnamed;

/**
 * What the playback stability check found (PlaybackUtils2.evaluatePlaybackStability).
 */
public enum FrameIssue {
    INACTIVE,
    FIRST_FRAME_MISSING,
    CONFIRMING,
    REBUFFERED,
    FRAME_EVIDENCE_UNKNOWN,
    FRAME_RATE_UNHEALTHY,
    DROP_EVIDENCE_UNKNOWN,
    DROPS_UNHEALTHY,
    STABLE
}
