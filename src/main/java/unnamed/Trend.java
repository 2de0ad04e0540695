package unnamed;

/** A measured level or its direction; ordinals 0 to 2 run from HIGH to LOW. */
public enum Trend {
    HIGH, MEDIUM, LOW, UNKNOWN, DECREASE
}
