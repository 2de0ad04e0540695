package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * A byte array read from a position up to a limit: big-endian numbers unless the name says little
 * endian. Reads past the limit are the caller's mistake and are not checked.
 */
public class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableByteArray() {
        this.data = new byte[0];
    }

    // An empty array of that size, readable up to its end.
    public ParsableByteArray(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ParsableByteArray(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public ParsableByteArray(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    // Makes the array at least limit long (new bytes are zero), and starts again at 0 up to limit.
    public void reset(int limit) {
        if (this.data.length < limit) {
            this.data = new byte[limit];
        }
        this.position = 0;
        this.limit = limit;
    }

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.position = 0;
        this.limit = limit;
    }

    // Grows the array to hold at least capacity bytes, keeping its contents.
    public void ensureCapacity(int capacity) {
        if (capacity > this.data.length) {
            this.data = Arrays.copyOf(this.data, capacity);
        }
    }

    public int bytesLeft() {
        return this.limit - this.position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        this.position += count;
    }

    public void skip(int count) {
        skipBytes(count);
    }

    // Copies length bytes to buffer at offset and moves on past them.
    public void readBytes(int offset, int length, byte[] buffer) {
        System.arraycopy(this.data, this.position, buffer, offset, length);
        this.position += length;
    }

    public void copyBytes(int offset, int length, byte[] buffer) {
        readBytes(offset, length, buffer);
    }

    public int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readInt() {
        return readUnsignedByte() << 24 | readUnsignedByte() << 16 | readUnsignedByte() << 8 | readUnsignedByte();
    }

    public long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }

    public long readLong() {
        return (readUnsignedInt() << 32) | readUnsignedInt();
    }

    // A 64-bit unsigned value; one that does not fit in a long throws.
    public long readUnsignedLongToLong() {
        long value = readLong();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }

    public long readLittleEndianUnsignedInt() {
        return (readUnsignedByte() | (long) readUnsignedByte() << 8 | (long) readUnsignedByte() << 16 | (long) readUnsignedByte() << 24);
    }

    public long readLittleEndianLong() {
        return readLittleEndianUnsignedInt() | readLittleEndianUnsignedInt() << 32;
    }

    // The first field of a table entry, a 32-bit int.
    // Reads a value stored like a UTF-8 character: up to 7 bytes, the first one giving the length.
    public long readUtf8EncodedLong() {
        int length = 0;
        long value = this.data[this.position];
        for (int bit = 7; bit >= 0; bit--) {
            if ((value & (1 << bit)) == 0) {
                if (bit < 6) {
                    value &= (1 << bit) - 1;
                    length = 7 - bit;
                } else if (bit == 7) {
                    length = 1;
                }
                break;
            }
        }
        if (length == 0) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + value);
        }
        for (int i = 1; i < length; i++) {
            int next = this.data[this.position + i];
            if ((next & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + value);
            }
            value = (value << 6) | (next & 0x3F);
        }
        this.position += length;
        return value;
    }

    public int readFirstValue() {
        return readInt();
    }

    public String readString(Charset charset, int length) {
        String text = new String(this.data, this.position, length, charset);
        this.position += length;
        return text;
    }
}
