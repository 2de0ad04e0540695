package unnamed;

/** The state of a device's stored experiment enrollment. */
public enum EnrollmentState {
    UNASSIGNED, CURRENT, STALE_DEVICE, FUTURE_SCHEMA, CORRUPT
}
