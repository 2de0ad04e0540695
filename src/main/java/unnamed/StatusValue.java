package unnamed;

/**
 * Marks the values a state slot can hold while the work is not completed (e.g. ActiveStatus).
 */
public interface StatusValue {
}
