package unnamed;

/** A measured level; ordinals 0 to 2 run from HIGH to LOW. */
public enum Trend {
    HIGH, MEDIUM, LOW, UNKNOWN
}
