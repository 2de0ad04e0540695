package unnamed;

/**
 * A text or address that could not be parsed or was not accepted.
 */
public class ParseFailure extends Exception {

    public ParseFailure(String message) {
        super(message);
    }
}
