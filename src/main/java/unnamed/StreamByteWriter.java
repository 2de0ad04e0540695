/*
 * ByteWriter that sends each byte straight to an OutputStream, starting at position 0 with mark -1
 * and step 1.
 */
package unnamed;

import java.io.OutputStream;

public final class StreamByteWriter extends ByteWriter {
    public final OutputStream output;

    public StreamByteWriter(OutputStream output) {
        this.output = output;
        this.position = 0L;
        this.mark = -1;
        this.offset = 0;
        this.step = 1L;
    }

    @Override
    public final void writeByte(int value) {
        try {
            // Any exception from the stream, including IOException, leaves through sneakyThrow, so
            // writeByte needs no throws clause.
            this.output.write(value);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception object is thrown unchanged.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
