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

    // After an HTTP error of 403, 404, 410, 416, 500 or 503, falls back to another location (type 1,
    // for 5 minutes) while one is left, else to another track (type 2, for 60 s); null otherwise.
    // options holds the location count and excluded locations, then the track count and excluded
    // tracks; errorInfo holds the load errors, the latest last.
    public static FallbackDecision select(SplitBounds options, LoadErrorInfo errorInfo) {
        Object error = errorInfo.peekLast();
        if (!(error instanceof androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException)) {
            return null;
        }
        int code = ((androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException) error).responseCode;
        if (code != 403 && code != 404 && code != 410 && code != 416 && code != 500 && code != 503) {
            return null;
        }
        if (options.left - options.top > 1) {
            return new FallbackDecision(1, 300000L);
        }
        if (options.right - options.bottom > 1) {
            return new FallbackDecision(2, 60000L);
        }
        return null;
    }
}
