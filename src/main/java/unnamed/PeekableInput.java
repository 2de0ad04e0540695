package unnamed;

import java.io.EOFException;

/**
 * An input read by the Ogg page reader. peekFully throws EOFException when the input ends inside
 * the bytes asked for, or before them without allowEndOfInput; skip returns -1 at the end.
 */
public interface PeekableInput {
    long getPosition();

    long getPeekPosition();

    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException;

    void resetPeekPosition();

    int skip(int length);

    void skipFully(int length);
}
