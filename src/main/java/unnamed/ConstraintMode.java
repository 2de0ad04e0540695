package unnamed;

/**
 * Where the video cap stands: the profile's own cap, a cap the conditions ask for, a lower cap
 * held while a condition holds, waiting to raise the cap again, or stepped down after a decoder
 * fault.
 */
public enum ConstraintMode {
    BASELINE("baseline"),
    CONSTRAINED("constrained"),
    HOLD("hold"),
    RECOVERING("recovering"),
    FAULT("fault");

    public final String label;

    ConstraintMode(String label) {
        this.label = label;
    }
}
