/*
 * Four quality levels, each carrying a lowercase string label.
 */
package unnamed;

public enum Quality {
    HIGH("high"),
    MEDIUM("medium"),
    LOW("low"),
    UNKNOWN("unknown");

    public final String label;

    Quality(String label) {
        this.label = label;
    }
}
