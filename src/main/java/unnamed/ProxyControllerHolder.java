package unnamed;

/**
 * The one WebViewProxyController of the app.
 */
public final class ProxyControllerHolder {
    public static final WebViewProxyController controller = new WebViewProxyController();

    private ProxyControllerHolder() {
    }
}
