/*
 * Immutable key made of an id and a byte range (buffer, offset, length), usable in hash-based
 * collections.
 */
package unnamed;

import java.util.Arrays;

public final class BufferKey {
    public final int id;
    public final byte[] data;
    public final int offset;
    public final int length;

    public BufferKey(int id, byte[] buffer, int offset, int length) {
        this.id = id;
        this.data = buffer;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            BufferKey buffer = (BufferKey) other;
            // Equality compares the whole arrays by content, not just the offset..offset+length
            // window, so two keys over different buffers with the same window bytes are still
            // unequal.
            return this.id == buffer.id && this.offset == buffer.offset && this.length == buffer.length && Arrays.equals(this.data, buffer.data);
        }
    }

    @Override
    public final int hashCode() {
        // Folds id, array content hash, offset and length with multiplier 31, matching the fields
        // equals compares.
        return (((((this.id * 31) + Arrays.hashCode(this.data)) * 31) + this.offset) * 31) + this.length;
    }
}
