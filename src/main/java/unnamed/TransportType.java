package unnamed;

/** The transport of the active network. */
public enum TransportType {
    UNKNOWN("unknown");

    /** The lowercase text form used in logs. */
    public final String label;

    TransportType(String label) {
        this.label = label;
    }
}
