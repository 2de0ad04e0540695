package unnamed;

/**
 * The action run when a timeout expires.
 */
public interface TimeoutTask extends Runnable {
}
