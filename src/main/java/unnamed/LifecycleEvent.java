package unnamed;

/**
 * Lifecycle events, in the order a lifecycle owner goes through them; ON_ANY matches every event.
 */
public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
