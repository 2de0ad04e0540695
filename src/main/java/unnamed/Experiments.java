package unnamed;

/**
 * The playback experiments the user allowed in settings: all of them
 * ("playback_experiment_enabled") and those of each kernel ("playback_experiment_exo").
 */
public final class Experiments {
    private Experiments() {
    }

    public static boolean isEnabled(ExperimentKey key) {
        if (!Prefs.getBoolean("playback_experiment_enabled", true)) return false;
        switch (key) {
            case EXO_FRAME_SCHEDULING_AB:
            case EXO_NETWORK_SPEED:
                return Prefs.getBoolean("playback_experiment_exo", true);
            default:
                return false;
        }
    }
}
