package unnamed;

public final class ByteUtils {
    /**
     * Extends a match of len bytes at off against the bytes dist back, up to lenLimit, and returns
     * its length.
     */
    public static int matchLength(byte[] buf, int off, int dist, int len, int lenLimit) {
        while (len < lenLimit && buf[off + len - dist] == buf[off + len]) {
            len++;
        }
        return len;
    }
}
