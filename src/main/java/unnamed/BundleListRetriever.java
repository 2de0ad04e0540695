package unnamed;

import android.os.IBinder;

import java.util.List;

/**
 * Hands a list of bundles to another process in chunks through a binder (the library's
 * BundleListRetriever).
 */
public final class BundleListRetriever {
    public final androidx.media3.common.BundleListRetriever binder;

    public BundleListRetriever(List bundles) {
        this.binder = new androidx.media3.common.BundleListRetriever(bundles);
    }

    /** Reads the whole list from the binder of a BundleListRetriever, local or remote. */
    public static ArrayHelper fromBinder(IBinder binder) {
        return ArrayHelper.copyOf(androidx.media3.common.BundleListRetriever.getList(binder));
    }
}
