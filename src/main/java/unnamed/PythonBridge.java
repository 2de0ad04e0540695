package unnamed;

/**
 * The proxy settings handed to Python spiders: the proxy address and the comma separated hosts
 * that bypass it. The Python runtime reads them when it makes requests; empty values mean no
 * proxy.
 */
public final class PythonBridge {
    public static volatile String proxyUrl = "";
    public static volatile String noProxy = "";

    private PythonBridge() {
    }

    public static synchronized void setProxy(String url, String bypass) {
        proxyUrl = url == null ? "" : url;
        noProxy = bypass == null ? "" : bypass;
    }

    public static synchronized void clearProxy() {
        proxyUrl = "";
        noProxy = "";
    }
}
