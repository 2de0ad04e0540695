package unnamed;

/**
 * An observer of a host's lifecycle that a ListenerRegistration registers.
 */
public interface StateObserver extends LifecycleStateObserver {
}
