package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

/**
 * A policy object handed to players and extractors; kind tells the uses apart. It also reads the
 * signing certificates of an installed package.
 */
public class FallbackSelector {
    public final int kind;

    public FallbackSelector() {
        this(0);
    }

    public FallbackSelector(int kind) {
        this.kind = kind;
    }

    // The package's signing certificates (the current signers, or the history after a key
    // rotation); a missing package throws NameNotFoundException.
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
        SigningInfo signingInfo = info.signingInfo;
        if (signingInfo == null) {
            return null;
        }
        return signingInfo.hasMultipleSigners() ? signingInfo.getApkContentsSigners() : signingInfo.getSigningCertificateHistory();
    }
}
