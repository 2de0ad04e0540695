package unnamed;

/**
 * The player engine a playback runs on.
 */
public enum EngineType {
    EXO
}
