package unnamed;

/** How urgent a buffer alert is. */
public enum AlertLevel {
    NONE, CRITICAL
}
