package unnamed;

/**
 * Gives back the key and value stored by an earlier read, for when the source can't be reached.
 */
public abstract class BaseReader {
    public abstract String readStoredKey() throws ParseFailure;

    public abstract String readStoredValue() throws ParseFailure;
}
