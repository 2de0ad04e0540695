package unnamed;

/** How a selected bitrate stands against the requested cap; status is the name the logs use. */
public enum CapStatus {
    UNKNOWN("unknown"),
    UNCAPPED("uncapped"),
    WITHIN("within"),
    EXCEEDED("exceeded");

    public final String status;

    CapStatus(String status) {
        this.status = status;
    }
}
