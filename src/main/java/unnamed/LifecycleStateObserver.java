package unnamed;

/**
 * Told about every lifecycle event of the hosts it observes.
 */
public interface LifecycleStateObserver {
    void onStateChanged(LifecycleHost source, LifecycleEvent event);
}
