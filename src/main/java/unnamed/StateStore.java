package unnamed;

import org.tukaani.xz.ArrayCache;

/**
 * Array cache of the XZ/LZMA coders: hands out the large byte and int arrays and takes them back.
 */
public class StateStore extends ArrayCache {
    public static final StateStore DEFAULT = new StateStore();

    public byte[] getByteArray(int size) {
        return getByteArray(size, false);
    }

    public void putByteArray(byte[] array) {
        putArray(array);
    }

    public void putIntArray(int[] array) {
        putArray(array);
    }
}
