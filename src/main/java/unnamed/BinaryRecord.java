/*
 * Mutable holder of a byte buffer with its flags, counts, size, ready bit and timestamp.
 */
package unnamed;

public final class BinaryRecord {
    public boolean ready;
    public byte flags;
    public byte[] data;
    public int count;
    public int size;
    public long timestamp;
}
