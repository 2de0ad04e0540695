package unnamed;

/** How far a measured or derived value can be trusted. */
public enum Confidence {
    UNKNOWN, LOW, MEDIUM, HIGH
}
