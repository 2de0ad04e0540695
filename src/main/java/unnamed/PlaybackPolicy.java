package unnamed;

/** The playback policy a player is built with. */
public enum PlaybackPolicy {
    DEFAULT
}
