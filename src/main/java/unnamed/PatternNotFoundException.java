package unnamed;

/**
 * A pattern that should match the text did not.
 */
public final class PatternNotFoundException extends Exception {
    public PatternNotFoundException(String message) {
        super(message);
    }
}
