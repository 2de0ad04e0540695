package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered, markable stream whose buffer comes from a pool and goes back to it on close.
 */
public final class PooledBufferedInputStream extends BufferedInputStream {
    public ByteArrayPool pool;

    public PooledBufferedInputStream(InputStream in, ByteArrayPool pool) {
        super(in, 1);
        this.pool = pool;
        this.buf = (byte[]) pool.get(65536, byte[].class);
    }

    @Override
    public void close() throws IOException {
        byte[] buffer = buf;
        super.close();
        // The buffer is handed back once; a second close finds nothing to return.
        if (buffer != null && pool != null) {
            pool.put(buffer);
            pool = null;
        }
    }
}
