/*
 * Holds one log tag and a single shared, zero-length byte array.
 */
package unnamed;

/** Shared byte constants. */
public final class ByteUtil {
    public static final String TAG = "ByteUtil";
    public static final byte[] EMPTY_BYTES = new byte[0];
}
