package unnamed;

/**
 * Switches the optional feature that KeywordType.isFeatureEnabled reads ("feature_enabled").
 */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static void setEnabled(boolean enabled) {
        Prefs.put(enabled, "feature_enabled");
    }
}
