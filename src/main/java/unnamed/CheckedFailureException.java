package unnamed;

/**
 * A checked failure with its cause, rethrown without being declared.
 */
public final class CheckedFailureException extends Exception {
    public CheckedFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
