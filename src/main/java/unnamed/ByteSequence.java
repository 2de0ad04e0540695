package unnamed;

/**
 * A fixed run of bytes read from a message.
 */
public final class ByteSequence {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }
}
