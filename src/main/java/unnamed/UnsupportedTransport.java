package unnamed;

/**
 * The server refused the transport a SETUP asked for (status 461).
 */
public final class UnsupportedTransport extends UnexpectedResponse {
    public UnsupportedTransport(String message) {
        super(message);
    }
}
