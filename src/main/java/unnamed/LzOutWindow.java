package unnamed;

import java.io.IOException;

/**
 * Circular output window of the LZMA decoder. full is the number of bytes that hold data; a match
 * cut by limit keeps its rest in pendingLength and pendingDistance.
 */
public final class LzOutWindow {
    public final byte[] buf;
    public final int size;
    public int pos;
    public int full;
    public int limit;
    public int pendingLength;
    public int pendingDistance;

    public LzOutWindow(int size) {
        this.size = size;
        this.buf = new byte[size];
    }

    /** Copies len bytes from dist + 1 bytes back, up to limit. */
    public void repeat(int dist, int len) throws IOException {
        if (dist < 0 || dist >= full) {
            throw new CorruptDataException();
        }
        int left = Math.min(limit - pos, len);
        pendingLength = len - left;
        pendingDistance = dist;
        int back = pos - dist - 1;
        if (back < 0) {
            back += size;
        }
        while (left-- > 0) {
            buf[pos++] = buf[back++];
            if (back == size) {
                back = 0;
            }
        }
        if (full < pos) {
            full = pos;
        }
    }
}
