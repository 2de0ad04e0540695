package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * An http(s) address a web-home page asks for: its host, and the address to fetch upstream,
 * which is the same address without the page's own "_fm_reload" parameter.
 */
public final class RemoteSource {
    public final String host;
    public final String upstreamUrl;

    public RemoteSource(String host, String upstreamUrl) {
        this.host = host;
        this.upstreamUrl = upstreamUrl;
    }

    // Null for anything that is not an http(s) address with a host.
    public static RemoteSource parse(String url) {
        if (TextUtils.isEmpty(url)) return null;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme) || TextUtils.isEmpty(uri.getHost())) return null;
        String upstream = url;
        if (uri.isHierarchical() && uri.getQueryParameter("_fm_reload") != null) {
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (String name : uri.getQueryParameterNames()) {
                if ("_fm_reload".equals(name)) continue;
                for (String value : uri.getQueryParameters(name)) builder.appendQueryParameter(name, value);
            }
            upstream = builder.build().toString();
        }
        return new RemoteSource(uri.getHost(), upstream);
    }
}
