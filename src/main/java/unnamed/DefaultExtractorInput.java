/*
 * Every call goes to the wrapped media3 input, which keeps the read and peek positions. The void
 * forms call the boolean forms with end of input not allowed. IOException from media3 is caught
 * and passed to sneakyThrow, so the dj0 and PeekableInput methods need no throws clause.
 */
package unnamed;

import androidx.media3.common.DataReader;

import java.io.IOException;

/**
 * An extractor input over a data reader, handing on to media3's DefaultExtractorInput. Read errors,
 * such as EOFException at an early end of input, are rethrown unchanged without being declared.
 */
public final class DefaultExtractorInput implements dj0, PeekableInput {
    /**
     * All position state lives here, so direct use of this field moves the same positions that
     * this wrapper reports.
     */
    public final androidx.media3.extractor.DefaultExtractorInput input;

    public DefaultExtractorInput(DataReader reader, long position, long length) {
        this.input = new androidx.media3.extractor.DefaultExtractorInput(reader, position, length);
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        try {
            return input.readFully(target, offset, length, allowEndOfInput);
        } catch (IOException e) {
            // This throw never runs, because sneakyThrow always throws; it only tells the compiler
            // that this path ends.
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean skipFully(int length, boolean allowEndOfInput) {
        try {
            return input.skipFully(length, allowEndOfInput);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int skip(int length) {
        try {
            return input.skip(length);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void skipFully(int length) {
        skipFully(length, false);
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        try {
            return input.peekFully(target, offset, length, allowEndOfInput);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Takes offset and length before the array, unlike peekFully. It drops the result, which is
     * always true when it returns with end of input not allowed.
     */
    @Override
    public void b(int offset, int length, byte[] target) {
        peekFully(target, offset, length, false);
    }

    @Override
    public boolean advancePeekPosition(int length, boolean allowEndOfInput) {
        try {
            return input.advancePeekPosition(length, allowEndOfInput);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void advancePeekPosition(int length) {
        advancePeekPosition(length, false);
    }

    /**
     * Peeked bytes stay buffered; the peek position goes back to the read position, so those bytes
     * are read again.
     */
    @Override
    public void resetPeekPosition() {
        input.resetPeekPosition();
    }

    @Override
    public long getPeekPosition() {
        return input.getPeekPosition();
    }

    @Override
    public long getPosition() {
        return input.getPosition();
    }

    @Override
    public long getLength() {
        return input.getLength();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so the cast is not checked at run time
        // and the exception leaves unchanged.
        throw (T) thrown;
    }
}
