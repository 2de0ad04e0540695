package unnamed;

/**
 * A byte array read from a position up to a limit (see ParsableByteArray).
 */
public final class ByteReader2 extends ParsableByteArray {

    public ByteReader2() {
        super();
    }

    public ByteReader2(int limit) {
        super(limit);
    }

    public ByteReader2(byte[] data) {
        super(data);
    }

    public ByteReader2(byte[] data, int limit) {
        super(data, limit);
    }
}
