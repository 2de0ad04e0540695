package unnamed;

/** How certain a value is, from HIGH (ordinal 0) to UNKNOWN (ordinal 3). */
public enum Certainty {
    HIGH, MEDIUM, LOW, UNKNOWN
}
