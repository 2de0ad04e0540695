package unnamed;

import android.os.Bundle;

/**
 * Bundle helpers.
 */
public final class BundleHelper {

    /**
     * Gives a bundle read from another process this app's class loader, so the parcelables in it
     * can be read. A null bundle stays null.
     */
    public static Bundle nonNull(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(BundleHelper.class.getClassLoader());
        }
        return bundle;
    }
}
