package unnamed;

/** Thrown when input ends early or does not have the expected form. */
public class ParseException extends Exception {
    public ParseException() {
    }
}
