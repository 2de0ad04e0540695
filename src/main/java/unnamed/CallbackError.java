package unnamed;

/**
 * A failure thrown by a request's callback while a load outcome was delivered to it.
 */
public final class CallbackError extends RuntimeException {
    public CallbackError(Throwable cause) {
        super("Exception thrown by callback", cause);
    }
}
