package unnamed;

/**
 * An exception that carries the exception that caused it and an error code.
 */
public class CodedException extends Exception {
    public final int errorCode;

    public CodedException(Exception cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
