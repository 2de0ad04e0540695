/*
 * Three trust levels, each holding a lowercase text label for its constant.
 */
package unnamed;

public enum TrustLevel {
    TRUSTED("trusted"),
    LIMITED("limited"),
    BLOCKED("blocked");

    public final String label;

    TrustLevel(String label) {
        this.label = label;
    }
}
