package unnamed;

/**
 * A failure of the app's own logic, reported with a message.
 */
public final class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }
}
