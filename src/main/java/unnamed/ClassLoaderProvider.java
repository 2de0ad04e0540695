package unnamed;

import android.webkit.WebView;

/**
 * Class loaders of system components.
 */
public final class ClassLoaderProvider {
    // The class loader of the installed WebView provider (API 28 and up).
    public static ClassLoader webViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }
}
