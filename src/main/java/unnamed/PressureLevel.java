package unnamed;

/**
 * How much pressure the device is under (memory, heat).
 */
public enum PressureLevel {
    UNKNOWN,
    NORMAL,
    MODERATE,
    CRITICAL
}
