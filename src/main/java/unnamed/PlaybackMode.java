package unnamed;

/** What a playback setting does with the current quality. */
public enum PlaybackMode {
    HOLD
}
