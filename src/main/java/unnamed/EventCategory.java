package unnamed;

/** What a logged playback event is about: mpv's choice of an HLS variant, or the network protection state. */
public enum EventCategory {
    MPV_HLS_VARIANT,
    NETWORK_PROTECTION
}
