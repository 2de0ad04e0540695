package unnamed;

/** The state a playback session was last seen in. */
public enum Animatable2 {
    UNKNOWN
}
