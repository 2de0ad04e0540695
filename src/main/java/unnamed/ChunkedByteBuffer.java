/*
 * An OutputStream that stores written bytes in a growing list of arrays rather than one array
 * recopied on growth. count is the total written, currentChunk is where the next byte goes and
 * chunkStart is that chunk's offset in the whole stream. toByteArray joins the chunks in order.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class ChunkedByteBuffer extends OutputStream {
    public final ArrayList<byte[]> chunks = new ArrayList<>();
    public int count;
    public int chunkIndex;
    public byte[] currentChunk;
    public int chunkStart;

    public ChunkedByteBuffer() {
        synchronized (ChunkedByteBuffer.this) {
            allocateChunk(1024);
        }
    }

    /**
     * Moves to the next chunk, reusing one already in the list if there is one; otherwise it
     * allocates at least double the current size, or enough for the target total. Writing 3000
     * bytes into a fresh buffer fills the first 1024 and then adds a 3000-byte chunk, since
     * max(2048, 3000 - 0) = 3000.
     */
    public void allocateChunk(int target) {
        if (chunkIndex < chunks.size() - 1) {
            chunkStart += currentChunk.length;
            currentChunk = chunks.get(++chunkIndex);
            return;
        }
        if (currentChunk == null) {
            chunkStart = 0;
        } else {
            target = Math.max(currentChunk.length << 1, target - chunkStart);
            chunkStart += currentChunk.length;
        }
        chunkIndex++;
        currentChunk = new byte[target];
        chunks.add(currentChunk);
    }

    @Override
    public void write(byte[] chunk, int off, int cntInt) {
        // The last test catches an offset plus length that overflows int.
        if (off < 0 || off > chunk.length || cntInt < 0 || off + cntInt > chunk.length || off + cntInt < 0) {
            ThrowHelper.throwIndexOutOfBoundsException();
            return;
        } else if (cntInt == 0)
            return;

        synchronized (ChunkedByteBuffer.this) {
            int needed = cntInt;
            final int c = count + needed;
            int pos = count - chunkStart;
            while (needed > 0) {
                int inCurrent = Math.min(needed, currentChunk.length - pos);
                System.arraycopy(chunk, off + cntInt - needed, currentChunk, pos, inCurrent);
                needed -= inCurrent;
                if (needed > 0) {
                    allocateChunk(c);
                    pos = 0;
                }
            }
            count = c;
        }
    }

    @Override
    public synchronized void write(int b) {
        int pos = count - chunkStart;
        if (pos == currentChunk.length) {
            allocateChunk(count + 1);
            pos = 0;
        }
        currentChunk[pos] = (byte) b;
        count += 1;
    }

    /**
     * Copies no more than count bytes from the chunks, since the last chunk is usually only partly
     * filled; an empty buffer returns ByteUtil.EMPTY_BYTES.
     */
    public synchronized byte[] toByteArray() {
        int remaining = count;
        if (remaining == 0) return ByteUtil.EMPTY_BYTES;
        byte[] array = new byte[remaining];
        int len = 0;
        for (byte[] buf : chunks) {
            int c = Math.min(buf.length, remaining);
            System.arraycopy(buf, 0, array, len, c);
            len += c;
            remaining -= c;
            if (remaining == 0) break;
        }
        return array;
    }

    @Override
    public String toString() {
        return new String(toByteArray(), Charset.defaultCharset());
    }

    @Override
    public void close() {
    }
}
