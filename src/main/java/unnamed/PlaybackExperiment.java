package unnamed;

/**
 * The playback experiment settings as loaded, how they were found, and whether they are to be
 * written back (schema 2) and were read from a valid store.
 */
public final class PlaybackExperiment {
    public final ExperimentSettings settings;
    public final ExperimentStatus status;
    public final boolean shouldPersist;
    public final boolean loaded;

    public PlaybackExperiment(ExperimentSettings settings, ExperimentStatus status, boolean shouldPersist, boolean loaded) {
        this.settings = settings;
        this.status = status;
        this.shouldPersist = shouldPersist;
        this.loaded = loaded;
    }
}
