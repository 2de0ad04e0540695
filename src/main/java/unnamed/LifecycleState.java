package unnamed;

/**
 * Lifecycle states, from destroyed up to resumed.
 */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
