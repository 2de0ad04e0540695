package unnamed;

/**
 * The player engine a playback session runs on.
 */
public enum Config3 {
    EXO,
    OTHER
}
