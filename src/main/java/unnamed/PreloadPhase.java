package unnamed;

/** The preload phase a bandwidth sample was taken in. */
public enum PreloadPhase {
}
