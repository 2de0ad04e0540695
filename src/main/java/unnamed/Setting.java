package unnamed;

/** The player performance options as the automatic profile and the user's overrides leave them. */
public final class Setting {
    private Setting() {
    }

    // Opens the preference store the options are read from.
    public static void init() {
        Prefs.get();
    }

    // True while the option of the player still follows the automatic profile (not overridden).
    public static boolean hasValue(int player, String option) {
        return !FragmentHost.overriddenOptions(player).contains(option);
    }
}
