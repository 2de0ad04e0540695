package unnamed;

/**
 * Reading helpers for the stored playback experiment settings.
 */
public final class ExperimentFactory {
    private ExperimentFactory() {
    }

    // Default settings for a missing, corrupt or unknown schema; persist rewrites them as schema 2.
    public static PlaybackExperiment createFallback(ExperimentStatus status, boolean persist) {
        return new PlaybackExperiment(ExperimentSettings.defaults(), status, persist, false);
    }

    // A stored Boolean, else null (a value of another type is corrupt).
    public static Boolean toBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : null;
    }
}
