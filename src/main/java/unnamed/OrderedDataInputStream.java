package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that counts the bytes read or skipped in position.
 */
public class OrderedDataInputStream extends InputStream {
    public final DataInputStream stream;
    public int position;

    public OrderedDataInputStream(InputStream in) {
        this.stream = new DataInputStream(in);
    }

    public OrderedDataInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes));
    }

    @Override
    public int read() throws IOException {
        int value = this.stream.read();
        if (value >= 0) {
            this.position++;
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = this.stream.read(buffer, offset, length);
        if (count > 0) {
            this.position += count;
        }
        return count;
    }

    /** Skips exactly count bytes, or throws EOFException when the stream ends first. */
    public final void skipFully(int count) throws IOException {
        int total = 0;
        while (total < count) {
            int skipped = (int) this.stream.skip(count - total);
            if (skipped <= 0) {
                // skip may stop early without being at the end; a read tells which.
                if (this.stream.read() < 0) {
                    throw new EOFException("Reached EOF while skipping " + count + " bytes.");
                }
                skipped = 1;
            }
            total += skipped;
        }
        this.position += total;
    }
}
