package unnamed;

/** How strongly playback reacts to pressure, from OFF (ordinal 0) to AGGRESSIVE. */
public enum Severity {
    OFF, MILD, AGGRESSIVE
}
