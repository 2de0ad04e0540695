package unnamed;

/** Thrown when a request fails or its answer cannot be read. */
public class NetworkException extends ParseException {
    private final String message;

    public NetworkException(String message, Throwable cause) {
        this.message = message;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public String getMessage() {
        return message;
    }
}
