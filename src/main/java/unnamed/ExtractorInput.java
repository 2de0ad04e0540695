package unnamed;

/**
 * Media input read by extractors. Besides reading, bytes may be peeked ahead of the read position
 * without consuming them; the peek position starts again at the read position after a reset.
 */
public interface ExtractorInput {
    /** The input length in bytes, or -1 when unknown. */
    long getLength();

    long getPosition();

    long getPeekPosition();

    void resetPeekPosition();

    void skipFully(int length);

    void advancePeekPosition(int length);

    /** Peeks length bytes into target at offset. */
    void b(int offset, int length, byte[] target);

    /**
     * Peeks, reads or skips length bytes. With allowEndOfInput, an input that ends before the first
     * byte gives false; otherwise an early end throws EOFException.
     */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    boolean skipFully(int length, boolean allowEndOfInput);

    /** Resets the peek position to the read position. */
    default void w() {
        resetPeekPosition();
    }

    /** Skips length bytes. */
    default void x(int length) {
        skipFully(length);
    }
}
