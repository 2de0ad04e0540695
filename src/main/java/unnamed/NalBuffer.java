/*
 * Growable byte buffer that accepts bytes only while started is set, appending data from offset up
 * to limit after the current length.
 */
package unnamed;

import java.util.Arrays;

public final class NalBuffer {
    public int length;
    public int nalUnitType;
    public int pendingBytes;
    public boolean started;
    public byte[] buffer;
    public static final byte[] START_CODE = {0, 0, 1};

    public final void append(int offset, int limit, byte[] data) {
        if (this.started) {
            int readLength = limit - offset;
            byte[] current = this.buffer;
            int capacity = current.length;
            int currentLength = this.length;
            int targetLength = currentLength + readLength;
            // Grows to twice the needed size and keeps earlier bytes; e.g. 100 held bytes plus 60
            // new bytes in a 128-byte array reallocate it to 320 bytes.
            if (capacity < targetLength) {
                this.buffer = Arrays.copyOf(current, targetLength * 2);
            }
            System.arraycopy(data, offset, this.buffer, this.length, readLength);
            this.length += readLength;
        }
    }
}
