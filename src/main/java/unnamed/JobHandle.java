package unnamed;

/**
 * A job held in a coroutine context; isActive is false once it completes or is cancelled.
 */
public interface JobHandle {
    boolean isActive();
}
