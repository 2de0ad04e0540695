package unnamed;

/**
 * Callback a drawable tells when its animations have completed.
 */
public abstract class Bounds {
}
