package unnamed;

/**
 * How the stored playback experiment settings were found when read.
 */
public enum ExperimentStatus {
    UNINITIALIZED,
    CORRUPT,
    FUTURE_SCHEMA,
    MIGRATED,
    CURRENT
}
