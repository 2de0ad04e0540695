/*
 * Three confidence levels, each holding a lowercase text form in label.
 */
package unnamed;

public enum ConfidenceLevel {
    CONFIRMED("confirmed"),
    INFERRED("inferred"),
    UNKNOWN("unknown");

    public final String label;

    ConfidenceLevel(String str) {
        this.label = str;
    }
}
