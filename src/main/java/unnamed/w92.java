package unnamed;

/**
 * Observes the lifecycle of a host (see LifecycleCallback).
 */
public interface w92 {
}
