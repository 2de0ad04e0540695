package unnamed;

/**
 * Something with a lifecycle that observers can follow.
 */
public interface LifecycleHost {
    Context2 getLifecycle();
}
