package unnamed;

/** Thrown when an address of a request cannot be used. */
public class UrlException extends Exception {
    public UrlException(String message) {
        super(message);
    }
}
