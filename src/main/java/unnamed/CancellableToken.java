package unnamed;

/**
 * Token of a pending select clause that is cancelled together with its waiter.
 */
public interface CancellableToken {
}
