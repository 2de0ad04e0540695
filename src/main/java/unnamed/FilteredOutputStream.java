/*
 * Encodes with a branch filter: each write appends to buf after the pending bytes, filter.code
 * converts what it can in place, and converted bytes go to out at once while the rest wait; finish
 * flushes the leftovers raw before finishing out.
 */
package unnamed;

import java.io.IOException;

import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.XZIOException;
import org.tukaani.xz.simple.SimpleFilter;

/**
 * Runs written bytes through a branch filter before passing them to out. Bytes the filter cannot
 * convert yet are kept until more data comes or finish() writes them unchanged.
 */
public final class FilteredOutputStream extends FinishableOutputStream {
    public final FinishableOutputStream out;
    public final SimpleFilter filter;
    public final byte[] buf = new byte[4096];
    public int pos;
    public int unfiltered;
    public boolean finished;

    public FilteredOutputStream(FinishableOutputStream out, SimpleFilter filter) {
        this.out = out;
        this.filter = filter;
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (finished) {
            throw new XZIOException("Stream finished or closed");
        }
        while (len > 0) {
            int copy = Math.min(len, buf.length - (pos + unfiltered));
            System.arraycopy(b, off, buf, pos + unfiltered, copy);
            off += copy;
            len -= copy;
            unfiltered += copy;
            // The filter returns how many bytes from pos it converted; the rest may be a cut
            // instruction, e.g. 4096 buffered and 4091 done leaves 5 unfiltered.
            int done = filter.code(buf, pos, unfiltered);
            unfiltered -= done;
            out.write(buf, pos, done);
            pos += done;
            // Moving the pending bytes to the front frees room, since otherwise the next copy
            // would be 0 and take no input.
            if (pos + unfiltered == buf.length) {
                System.arraycopy(buf, pos, buf, 0, unfiltered);
                pos = 0;
            }
        }
    }

    @Override
    public void finish() throws IOException {
        // The flag means a second finish, or close after finish, writes nothing more.
        if (!finished) {
            out.write(buf, pos, unfiltered);
            finished = true;
            out.finish();
        }
    }

    @Override
    public void close() throws IOException {
        finish();
        out.close();
    }
}
