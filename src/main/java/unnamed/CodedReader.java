/*
 * A cursor over a whole byte array. position starts at 0 and every read moves it forward, while
 * limit stays at the array's length. Reading past limit throws InvalidMessageException instead of
 * an index error, so a message cut short fails with a clear message.
 */
package unnamed;

/**
 * Reads the encoded values of a protocol message from a byte array: varints, and fixed-size
 * little-endian numbers.
 */
public final class CodedReader {
    public final byte[] buffer;
    public int position;
    public final int limit;

    public CodedReader(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    public boolean isAtEnd() {
        return this.position >= this.limit;
    }

    public byte readRawByte() throws InvalidMessageException {
        if (this.position >= this.limit) {
            throw new InvalidMessageException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        return this.buffer[this.position++];
    }

    // A varint: 7 bits a byte, lowest first; the top bit says another byte follows.
    public long readRawVarint64() throws InvalidMessageException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            // Masking with 0x7F drops the continuation bit and keeps the sign of the byte out of
            // the result; bytes 0xAC 0x02 give 0x2C | (2 << 7) = 300.
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        // This is reached only when ten bytes in a row all have the top bit set.
        throw new InvalidMessageException("CodedInputStream encountered a malformed varint.");
    }

    public long readInt64() throws InvalidMessageException {
        return readRawVarint64();
    }

    public int readFixed32() throws InvalidMessageException {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            // The & 0xFF keeps a negative byte from filling the higher bits, and the first byte
            // read is the lowest.
            result |= (readRawByte() & 0xFF) << (8 * i);
        }
        return result;
    }

    public long readFixed64() throws InvalidMessageException {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result |= (long) (readRawByte() & 0xFF) << (8 * i);
        }
        return result;
    }

    public byte[] readRawBytes(int length) throws InvalidMessageException {
        // Comparing against limit - position, instead of position + length, cannot overflow, and a
        // negative length is rejected here too.
        if (length < 0 || length > this.limit - this.position) {
            throw new InvalidMessageException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        byte[] bytes = new byte[length];
        System.arraycopy(this.buffer, this.position, bytes, 0, length);
        this.position += length;
        return bytes;
    }
}
