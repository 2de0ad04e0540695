package unnamed;

/**
 * An owner whose worker executor is shut down (DeferredAction2 kind 0, with the executor as
 * argument).
 */
public interface ShutdownTarget {
}
