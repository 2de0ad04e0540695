package unnamed;

/**
 * The groups of the frame scheduling experiment: the control group keeps the player's scheduling,
 * the treatment group turns dynamic scheduling on. key is the stored name of the group.
 */
public enum ExperimentGroup {
    CONTROL("control", 0L, false),
    TREATMENT("treatment", 1L, true);

    public final String key;
    // The scheduling variant the group plays with, and whether it is enabled.
    public final long setting;
    public final boolean enabled;

    ExperimentGroup(String key, long setting, boolean enabled) {
        this.key = key;
        this.setting = setting;
        this.enabled = enabled;
    }
}
