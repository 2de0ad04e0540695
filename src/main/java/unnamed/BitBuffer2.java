/*
 * Moves a bit cursor over a byte array, in one of two bit orders fixed by the constructor. In mode
 * 1, bytePos and bitPos are the cursor and limit is the byte length, bits are taken
 * most-significant first, and checkInvariant rejects any cursor past the end. Any other mode takes
 * the default branches of readBit, readBits and skipBits, which read least-significant bit first
 * with the fields reused as the limit comment describes and check the end inline. Each move ends
 * with a StateChecks.check on the new position. The two-int constructor allocates a buffer of 2 ×
 * bitPos − 1 bytes and leaves mode at 0.
 */
package unnamed;

public final class BitBuffer2 {
    public final int mode;
    // In mode 2, bytePos holds the byte length, bitPos the byte offset and limit the bit offset.
    public int limit;

    public byte[] buffer;
    public int bitPos;

    public int bytePos;

    public BitBuffer2(int bytePos, int bitPos) {
        this.mode = 0;
        this.bytePos = bytePos;
        this.bitPos = bitPos;
        this.buffer = new byte[bitPos * 2 - 1];
        this.limit = 0;
    }

    /**
     * Uses the mode-1 meaning of the fields: the cursor may sit anywhere before limit, or exactly
     * at limit with no partial byte consumed.
     */
    public void checkInvariant() {
        int bytePos = this.bytePos;
        boolean valid;
        if (bytePos >= 0) {
            int limit = this.limit;
            valid = bytePos < limit || bytePos == limit && this.bitPos == 0;
        } else {
            valid = false;
        }
        StateChecks.check(valid);
    }

    /**
     * Example: limit 4, bytePos 1, bitPos 3 gives (4 − 1) × 8 − 3 = 21 bits.
     */
    public int bitsLeft() {
        return (this.limit - this.bytePos) * 8 - this.bitPos;
    }

    /**
     * Moves to the start of the next byte unless the cursor is already on a byte boundary.
     */
    public void byteAlign() {
        if (this.bitPos == 0) {
            return;
        }
        this.bitPos = 0;
        ++this.bytePos;
        this.checkInvariant();
    }

    /**
     * Only valid on a byte boundary.
     */
    public int bytePosition() {
        StateChecks.check(this.bitPos == 0);
        return this.bytePos;
    }

    public int bitPosition() {
        return this.bytePos * 8 + this.bitPos;
    }

    public void writeBits(int value, int numBits) {
        // The guard is needed because Java masks shift counts to five bits: for 32, 1 << 32 is 1
        // and the mask would wipe the value.
        if (numBits < 32) {
            value &= (1 << numBits) - 1;
        }
        // Bits go most-significant first; firstBits is how many fit in the rest of the current
        // byte.
        int firstBits = Math.min(8 - this.bitPos, numBits);
        int bitPos = this.bitPos;
        int firstShift = 8 - bitPos - firstBits;
        byte[] buffer = this.buffer;
        int bytePos = this.bytePos;
        // Clears only the bits about to be written. Example: bitPos 2 and numBits 3 give
        // firstShift 3 and a mask of 0xC0 | 0x07 = 0xC7, keeping the top two and bottom three
        // bits.
        buffer[bytePos] = (byte) ((65280 >> bitPos | (1 << firstShift) - 1) & buffer[bytePos]);
        int remaining = numBits - firstBits;
        // Puts the highest firstBits of value just below the bits already present.
        buffer[bytePos] = (byte) (buffer[bytePos] | value >>> remaining << firstShift);
        int index = bytePos + 1;
        // Middle bytes are written whole; the loop stops at eight or fewer remaining bits so the
        // last group goes through the masked merge below.
        while (remaining > 8) {
            buffer[index] = (byte) (value >>> (remaining - 8));
            remaining -= 8;
            index++;
        }
        int lastShift = 8 - remaining;
        // Keeps the bits after the written span in the last byte; when nothing remains, lastShift
        // is 8 and that byte is left unchanged.
        buffer[index] = (byte) (buffer[index] & (1 << lastShift) - 1);
        buffer[index] = (byte) ((value & (1 << remaining) - 1) << lastShift | buffer[index]);
        this.skipBits(numBits);
        this.checkInvariant();
    }

    public boolean readBit() {
        switch (this.mode) {
            case 1: {
                // Mode 1 tests the bit counted from the top of the current byte.
                boolean set = (this.buffer[this.bytePos] & 128 >> this.bitPos) != 0;
                this.advanceBit();
                return set;
            }
            default: {
                // Other modes test bit limit of byte bitPos, counted from the least-significant
                // end.
                boolean set = ((this.buffer[this.bitPos] & 0xff) >> this.limit & 1) == 1;
                this.skipBits(1);
                return set;
            }
        }
    }

    public int readBits(int numBits) {
        switch (this.mode) {
            case 1: {
                int result = 0;
                if (numBits != 0) {
                    // bitPos is advanced first; every full 8 bits above it take a whole byte into
                    // high, shifted up by the bits still to come. Example: bitPos 6 and numBits 4
                    // give bitPos 10, so byte 0 is shifted left by 2 and the top 2 bits of byte 1
                    // fill the low end.
                    this.bitPos += numBits;
                    int high = 0;
                    int bitPos;
                    while ((bitPos = this.bitPos) > 8) {
                        bitPos -= 8;
                        this.bitPos = bitPos;
                        high |= (this.buffer[this.bytePos++] & 0xff) << bitPos;
                    }
                    byte[] buffer = this.buffer;
                    int bytePos = this.bytePos;
                    result = (-1 >>> (32 - numBits)) & ((0xff & buffer[bytePos]) >> (8 - bitPos) | high);
                    // The loop stops at exactly 8 so the last byte is read with shift 0; the
                    // cursor then steps onto the next byte.
                    if (bitPos == 8) {
                        this.bitPos = 0;
                        bytePos++;
                        this.bytePos = bytePos;
                    }
                    this.checkInvariant();
                    return result;
                }
                // numBits 0 returns 0 and leaves the cursor where it is.
                return result;
            }
            default: {
                int byteOffset = this.bitPos;
                // Least-significant-first: the first chunk is the bits from bit offset limit up to
                // the top of the byte, and each later byte is placed above the bits already read.
                // Example: bit offset 5 and numBits 6 take 3 bits from the first byte and the rest
                // from the next.
                int bitsRead = Math.min(numBits, 8 - this.limit);
                byte[] buffer = this.buffer;
                int next = byteOffset + 1;
                int result = (buffer[byteOffset] & 0xff) >> this.limit & 255 >> (8 - bitsRead);
                while (bitsRead < numBits) {
                    result |= (buffer[next] & 0xff) << bitsRead;
                    bitsRead += 8;
                    next++;
                }
                this.skipBits(numBits);
                // Drops the extra high bits taken from the last byte; for 32 bits, -1 >>> 0 keeps
                // all of them.
                return result & -1 >>> (32 - numBits);
            }
        }
    }

    /**
     * Copies numBits most-significant first into out. Each full output byte joins the tail of the
     * current byte with the head of the next, so the byte after the cursor is read even when
     * bitPos is 0.
     */
    public void readBitsInto(int numBits, byte[] out) {
        int fullBytes = numBits >> 3;
        for (int index = 0; index < fullBytes; ++index) {
            byte[] buffer = this.buffer;
            int bytePos = this.bytePos;
            int nextPos = this.bytePos = bytePos + 1;
            byte current = buffer[bytePos];
            int bitPos = this.bitPos;
            out[index] = (byte) (current << bitPos);
            out[index] = (byte) ((0xff & buffer[nextPos]) >> (8 - bitPos) | out[index]);
        }
        // A final partial output byte takes the remaining bits in its top positions.
        int bitsLeft = numBits & 7;
        if (bitsLeft == 0) {
            return;
        }
        // Clears only the top bitsLeft bits of that output byte; its lower bits keep their
        // previous value.
        out[fullBytes] = (byte) (out[fullBytes] & 255 >> bitsLeft);
        int bitPos = this.bitPos;
        // When the remaining bits run past the current byte, its tail is merged first and the
        // cursor moves to the next byte.
        if (bitPos + bitsLeft > 8) {
            out[fullBytes] = (byte) (out[fullBytes] | (this.buffer[this.bytePos++] & 0xff) << bitPos);
            bitPos -= 8;
            this.bitPos = bitPos;
        }
        int endBit = bitPos + bitsLeft;
        this.bitPos = endBit;
        byte[] buffer = this.buffer;
        int bytePos = this.bytePos;
        out[fullBytes] = (byte) ((byte) ((buffer[bytePos] & 0xff) >> (8 - endBit) << (8 - bitsLeft)) | out[fullBytes]);
        // Ending exactly on a byte boundary moves the cursor to the start of the next byte.
        if (endBit == 8) {
            this.bitPos = 0;
            bytePos++;
            this.bytePos = bytePos;
        }
        this.checkInvariant();
    }

    public long readLongBits(int numBits) {
        // Values of up to 32 bits are zero-extended instead of sign-extended.
        if (numBits <= 32) {
            int value = this.readBits(numBits);
            String tag = ByteUtil.TAG;
            return value & 0xffffffffL;
        }
        // The high part comes first in the stream, so it is read before the low 32 bits.
        int high = this.readBits(numBits - 32);
        int low = this.readBits(32);
        String tag = ByteUtil.TAG;
        return low & 0xffffffffL | (high & 0xffffffffL) << 32;
    }

    /**
     * Only valid on a byte boundary; copies length bytes straight from the cursor.
     */
    public void readAlignedBytes(byte[] out, int length) {
        StateChecks.check(this.bitPos == 0);
        System.arraycopy(this.buffer, this.bytePos, out, 0, length);
        this.bytePos += length;
        this.checkInvariant();
    }

    /**
     * limit is the number of readable bytes; the cursor goes back to the start of data.
     */
    public void reset(int limit, byte[] data) {
        this.buffer = data;
        this.bytePos = 0;
        this.bitPos = 0;
        this.limit = limit;
    }

    /**
     * Takes the reader's array and byte limit, then places the cursor at the reader's current byte
     * position.
     */
    public void wrap(ByteReader2 byteReader2) {
        byte[] data = byteReader2.data;
        this.reset(byteReader2.limit, data);
        this.seekToBit(byteReader2.position * 8);
    }

    public void seekToBit(int position) {
        // Example: bit position 19 gives bytePos 2 and bitPos 3.
        this.bitPos = position - (this.bytePos = position / 8) * 8;
        this.checkInvariant();
    }

    public void advanceBit() {
        if (++this.bitPos == 8) {
            this.bitPos = 0;
            this.bytePos++;
        }
        this.checkInvariant();
    }

    public void skipBits(int numBits) {
        switch (this.mode) {
            case 1: {
                // Example: bitPos 5 and numBits 13 give one whole byte plus 5 bits, so bitPos
                // reaches 10, which carries to one more byte and leaves bitPos 2.
                int bytes = numBits / 8;
                int bytePos = this.bytePos + bytes;
                this.bytePos = bytePos;
                int bitPos = numBits - bytes * 8 + this.bitPos;
                this.bitPos = bitPos;
                if (bitPos > 7) {
                    bytePos++;
                    this.bytePos = bytePos;
                    bitPos -= 8;
                    this.bitPos = bitPos;
                }
                this.checkInvariant();
                return;
            }
            default: {
                // Same carry arithmetic applied to the mode-2 fields: bitPos as byte offset and
                // limit as bit offset.
                int bytes = numBits / 8;
                int byteOffset = this.bitPos + bytes;
                this.bitPos = byteOffset;
                int bitOffset = numBits - bytes * 8 + this.limit;
                this.limit = bitOffset;
                if (bitOffset > 7) {
                    byteOffset++;
                    this.bitPos = byteOffset;
                    bitOffset -= 8;
                    this.limit = bitOffset;
                }
                // Checked inline because checkInvariant reads the fields with their mode-1
                // meaning; here bytePos holds the length.
                boolean valid;
                if (byteOffset >= 0) {
                    int length = this.bytePos;
                    valid = byteOffset < length || byteOffset == length && bitOffset == 0;
                } else {
                    valid = false;
                }
                StateChecks.check(valid);
                return;
            }
        }
    }

    /**
     * Only valid on a byte boundary.
     */
    public void skipBytes(int length) {
        StateChecks.check(this.bitPos == 0);
        this.bytePos += length;
        this.checkInvariant();
    }

    /**
     * Reader over data whose first limit bytes are readable, starting at bit 0.
     */
    public BitBuffer2(byte[] data, int limit) {
        this.mode = 1;
        this.buffer = data;
        this.limit = limit;
    }

    /**
     * Empty reader: limit 0, so any read fails the end check.
     */
    public BitBuffer2() {
        this.mode = 1;
        this.buffer = ByteUtil.EMPTY_BYTES;
    }

    /**
     * Least-significant-first reader over all of data, with both offsets at 0.
     */
    public BitBuffer2(byte[] data) {
        this.mode = 2;
        this.buffer = data;
        this.bytePos = data.length;
    }
}
