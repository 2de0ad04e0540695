package unnamed;

/**
 * Whether the stream comes over the local network (no cost) or from a remote server.
 */
public enum NetworkCostScope {
    UNKNOWN("unknown"),
    LOCAL("local"),
    REMOTE("remote");

    public final String label;

    NetworkCostScope(String label) {
        this.label = label;
    }
}
