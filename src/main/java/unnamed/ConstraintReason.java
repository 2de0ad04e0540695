/*
 * Each reason carries a label, which is its name in lowercase with hyphens.
 */
package unnamed;

/**
 * Why the video is capped or its cap held.
 */
public enum ConstraintReason {
    THERMAL_MODERATE_HOLD("thermal-moderate-hold"),
    THERMAL_SEVERE("thermal-severe"),
    THERMAL_CRITICAL("thermal-critical"),
    POWER_SAVE_HOLD("power-save-hold"),
    SOFTWARE_DECODER("software-decoder"),
    DATA_SAVER("data-saver"),
    ROAMING("roaming"),
    METERED_REMOTE("metered-remote");

    public final String label;

    ConstraintReason(String label) {
        this.label = label;
    }
}
