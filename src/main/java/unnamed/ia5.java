package unnamed;

import androidx.media3.common.util.Util;

/** Array search and checksum helpers (media3's Util). */
public final class ia5 {
    /** The device, as "model, device, manufacturer, sdk". */
    public static final String a = Util.DEVICE_DEBUG_INFO;

    /** The index of the last element at most value (inclusive) or below it; -1 when there is none. */
    public static int f(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, false);
    }

    /** The CRC-32 (MPEG-2 variant) of bytes from start to end, starting from initialValue. */
    public static int q(int start, byte[] bytes, int end, int initialValue) {
        return Util.crc32(bytes, start, end, initialValue);
    }
}
