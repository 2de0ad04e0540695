package unnamed;

/**
 * Thrown when an operation of the player (e.g. its release) did not finish in time.
 */
public class ReleaseTimeoutException extends RuntimeException {
    public ReleaseTimeoutException(String message) {
        super(message);
    }
}
