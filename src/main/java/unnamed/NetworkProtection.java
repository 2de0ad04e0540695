package unnamed;

/**
 * EXO's dynamic network protection ("perf_exo_network_protection_mode"): 0 off, 1 on.
 */
public enum NetworkProtection {
    OFF(0, false), ON(1, true);

    public final int value;
    public final boolean enabled;

    NetworkProtection(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }

    // Any value other than 0 is on.
    public static NetworkProtection fromValue(int value) {
        return value == 0 ? OFF : ON;
    }
}
