package unnamed;

/**
 * The app's WebView proxy controller: keeps the WebView's proxy controller boundary once it has
 * been fetched (null before).
 */
public final class WebViewProxyController {
    public Object boundary;
}
