package unnamed;

import android.net.Uri;

/**
 * The route a playback's media takes, told from its address: a local file, the local proxy on
 * this device, or a remote server reached over HTTP.
 */
public enum RouteType implements FrameListener {
    LOCAL_FILE, LOCAL_PROXY, DIRECT_REMOTE_HTTP, UNKNOWN;

    // The route of an address; a null or empty one is UNKNOWN.
    public static RouteType resolve(String url) {
        if (url == null || url.isEmpty()) return UNKNOWN;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if (scheme.isEmpty() || scheme.equals("file") || scheme.equals("content")) return LOCAL_FILE;
        if (!scheme.equals("http") && !scheme.equals("https")) return UNKNOWN;
        String host = uri.getHost() == null ? "" : uri.getHost();
        return host.equals("127.0.0.1") || host.equals("localhost") || host.equals("::1") ? LOCAL_PROXY : DIRECT_REMOTE_HTTP;
    }

    @Override
    public String describe() {
        return "route=" + name();
    }
}
