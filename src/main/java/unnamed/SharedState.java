package unnamed;

/**
 * The process-wide media state object MediaUtils holds (MediaUtils.sharedState); no member of it
 * is used yet.
 */
public final class SharedState {
}
