package unnamed;

/** The device's thermal state, ordered from no throttling (ordinal 0) up to critical. */
public enum ThermalStatus {
    NOMINAL, MODERATE, SEVERE, CRITICAL, UNKNOWN
}
