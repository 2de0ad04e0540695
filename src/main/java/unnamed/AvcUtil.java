package unnamed;

/** NAL unit helpers. */
public final class AvcUtil {
    /** The start code that precedes each NAL unit. */
    public static final byte[] DATA = {0, 0, 0, 1};

    /** Initialization data that names only the version of a layer: major, then minor. */
    public static byte[] buildData(int major, int minor) {
        return new byte[] {(byte) major, (byte) minor};
    }
}
