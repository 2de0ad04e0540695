/*
 * Power modes, each carrying a lowercase string form in value.
 */
package unnamed;

public enum PowerMode {
    NORMAL("normal"),
    POWER_SAVE("power-save"),
    UNKNOWN("unknown");

    public final String value;

    private PowerMode(String value) {
        this.value = value;
    }
}
