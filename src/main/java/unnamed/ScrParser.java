package unnamed;

/**
 * Reads the system clock reference (SCR) of an MPEG program stream pack header.
 */
public final class ScrParser {
    private ScrParser() {
    }

    /**
     * The 33-bit SCR base of the pack header at the reader's position (just past the 0x000001BA
     * start code), or Long.MIN_VALUE + 1 when fewer than 9 bytes are left or a marker bit is wrong.
     * The position is left unchanged.
     */
    public static long readScr(ByteReader2 reader) {
        if (reader.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] b = new byte[9];
        System.arraycopy(reader.data, reader.position, b, 0, 9);
        // '01' prefix and the marker bits between the SCR parts and after the mux rate.
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) != 0x04 || (b[4] & 0x04) != 0x04
                || (b[5] & 0x01) != 0x01 || (b[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return (((b[0] & 0x38L) >> 3) << 30)
                | ((b[0] & 0x03L) << 28)
                | ((b[1] & 0xFFL) << 20)
                | (((b[2] & 0xF8L) >> 3) << 15)
                | ((b[2] & 0x03L) << 13)
                | ((b[3] & 0xFFL) << 5)
                | ((b[4] & 0xF8L) >> 3);
    }
}
