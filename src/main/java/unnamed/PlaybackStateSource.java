package unnamed;

/**
 * Asks a playback service for its state as JSON: the state is read on the service's thread and
 * handed back through a future.
 */
public final class PlaybackStateSource {
}
