package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.simple.SimpleFilter;

/**
 * Runs the bytes read from in through a branch filter. Bytes the filter cannot convert yet (an
 * instruction cut at the buffer end) wait for more input; at end of input they pass unchanged.
 */
public final class FilteredInputStream extends InputStream {
    public final InputStream in;
    public final SimpleFilter filter;
    public final byte[] buf = new byte[4096];
    public int pos;
    // Converted bytes from pos on, then bytes read but not converted yet.
    public int filtered;
    public int unfiltered;
    public boolean endReached;

    public FilteredInputStream(InputStream in, SimpleFilter filter) {
        this.in = in;
        this.filter = filter;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        int size = 0;
        while (true) {
            int copy = Math.min(filtered, len);
            System.arraycopy(buf, pos, b, off, copy);
            pos += copy;
            filtered -= copy;
            off += copy;
            len -= copy;
            size += copy;
            // Moves the pending bytes to the front once the buffer end is reached.
            if (pos + filtered + unfiltered == buf.length) {
                System.arraycopy(buf, pos, buf, 0, filtered + unfiltered);
                pos = 0;
            }
            if (len == 0 || endReached) {
                return size > 0 ? size : -1;
            }
            int end = pos + filtered + unfiltered;
            int n = in.read(buf, end, buf.length - end);
            if (n == -1) {
                endReached = true;
                filtered = unfiltered;
                unfiltered = 0;
            } else {
                unfiltered += n;
                filtered = filter.code(buf, pos, unfiltered);
                unfiltered -= filtered;
            }
        }
    }

    @Override
    public int available() {
        return filtered;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
