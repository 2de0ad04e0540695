/*
 * Wraps a copied byte array and an int tag as a key whose equality and hash follow the array
 * contents, not identity.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {

    public final byte[] bytes;
    public final int tag;

    public ByteArrayKey(byte[] bytes, int i) {
        this.bytes = ApkInstaller.copyOf(bytes);
        this.tag = i;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof ByteArrayKey)
            && tag == ((ByteArrayKey) other).tag
            && Arrays.equals(bytes, ((ByteArrayKey) other).bytes);
    }

    @Override
    public final int hashCode() {
        byte[] bytes = this.bytes;
        int hash;
        if (bytes == null) {
            hash = 0;
        } else {
            // Hash starts at length + 1 and folds bytes last to first as hash*257 XOR byte; e.g.
            // {1} gives (2*257)^1 = 515, then XOR tag; a null array hashes to the tag alone.
            int length = bytes.length;
            hash = length + 1;
            // 从末尾向前混合每个字节
            while (--length >= 0) {
                hash = hash * 257 ^ bytes[length];
            }
        }
        return tag ^ hash;
    }
}
