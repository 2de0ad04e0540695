/*
 * Reads a package's signature array from PackageManager with flag 64, GET_SIGNATURES; an unknown
 * package throws NameNotFoundException. The int goes to FallbackSelector.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class PackageSignatureResolver extends FallbackSelector {
    @Override
    public final Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    public PackageSignatureResolver(int i) {
        super(i);
    }
}
