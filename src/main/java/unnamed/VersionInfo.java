package unnamed;

import android.os.Build;

/**
 * The API level of the device.
 */
public final class VersionInfo {
    public static final int value = Build.VERSION.SDK_INT;
}
