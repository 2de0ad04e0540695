/*
 * Serves an in-memory ByteBuffer to Android media APIs as a MediaDataSource; its size is the
 * buffer's limit, and reads copy from any requested offset.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer byteBuffer;

    public ByteBufferDataSource(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    /**
     * There is nothing to release; the buffer stays reachable through the field.
     */
    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return this.byteBuffer.limit();
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        ByteBuffer byteBuffer = this.byteBuffer;
        // -1 signals the end of the data. Example: with limit 100, position 90 and size 32, the
        // remaining count is 10, so 10 bytes are copied and 10 is returned.
        if (position >= byteBuffer.limit()) {
            return -1;
        }
        ((Buffer) byteBuffer).position((int) position);
        int count = Math.min(size, byteBuffer.remaining());
        byteBuffer.get(buffer, offset, count);
        return count;
    }
}
