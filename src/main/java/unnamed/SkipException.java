package unnamed;

/**
 * Thrown for a stored entry that does not apply and is left out without an error.
 */
public class SkipException extends Exception {

    public SkipException(String message) {
        super(message);
    }
}
