package unnamed;

import android.os.Environment;

/**
 * Storage places of the device.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    // The root of the primary shared storage ("primary:" in document ids).
    public static String getPrimaryRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
