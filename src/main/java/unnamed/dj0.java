package unnamed;

/**
 * An input that can also peek with an end-of-input check: the boolean forms return false when the
 * input ends before any byte is peeked and allowEndOfInput is true.
 */
public interface dj0 extends ExtractorInput {
    boolean advancePeekPosition(int length, boolean allowEndOfInput);
}
