package unnamed;

/** Thrown when a document is not well-formed for the parser reading it. */
public class FormatException extends Exception {
    public FormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
