package unnamed;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

// Buffered stream that can be pointed at a new output after it has been closed.
public final class ReusableBufferedOutputStream extends BufferedOutputStream {
    public boolean closing;

    public ReusableBufferedOutputStream(OutputStream stream) {
        super(stream);
    }

    public ReusableBufferedOutputStream(OutputStream stream, int i) {
        super(stream, i);
    }

    /**
     * Valid only after close(). Points at a new stream and drops any buffered bytes.
     */
    public final void reset(OutputStream outputStream) {
        StateChecks.checkState(this.closing);
        this.out = outputStream;
        this.count = 0;
        this.closing = false;
    }

    @Override
    public final void close() {
        // Set first, so reset() is allowed even when close throws.
        this.closing = true;
        Throwable thrown = null;
        try {
            flush();
        } catch (Throwable e) {
            thrown = e;
        }
        // The underlying stream is closed even if flush failed; a flush error takes precedence
        // over a close error.
        try {
            this.out.close();
        } catch (Throwable e) {
            if (thrown == null) {
                thrown = e;
            }
        }
        if (thrown != null) {
            // Reading the field makes sure PlatformInfo is initialized.
            String info = PlatformInfo.NAME;
            // Rethrown unchecked, since close() declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
