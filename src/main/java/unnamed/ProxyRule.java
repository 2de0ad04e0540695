package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * One proxy rule: the hosts it covers (comma separated patterns, blank for every host) and the
 * proxy they go through ("http://user:pass@host:port" or "socks5://host:port"; blank for the
 * default proxy).
 */
public final class ProxyRule {
    public String host;
    public String url;

    // Whether the request host is one of the rule's hosts.
    public boolean matches(String requestHost) {
        if (TextUtils.isEmpty(host) || host.trim().isEmpty()) return true;
        for (String pattern : host.split(",")) {
            if (HostMatcher.matches(requestHost, pattern)) return true;
        }
        return false;
    }

    // The rule's proxy, or null when it names none or its address does not parse.
    public Proxy toProxy() {
        if (TextUtils.isEmpty(url) || url.trim().isEmpty()) return null;
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if (scheme == null || uri.getHost() == null) return null;
        boolean socks = scheme.toLowerCase().startsWith("socks");
        int port = uri.getPort() > 0 ? uri.getPort() : socks ? 1080 : 8080;
        return new Proxy(socks ? Proxy.Type.SOCKS : Proxy.Type.HTTP, InetSocketAddress.createUnresolved(uri.getHost(), port));
    }

    /**
     * The "user:password" of the rule's proxy when that proxy is the given host and speaks the
     * given scheme ("http" or "socks"); null otherwise.
     */
    public String build(String proxyHost, String scheme) {
        if (TextUtils.isEmpty(url)) return null;
        Uri uri = Uri.parse(url.trim());
        String ruleScheme = uri.getScheme();
        if (ruleScheme == null || !ruleScheme.toLowerCase().startsWith(scheme)) return null;
        if (uri.getHost() == null || !uri.getHost().equalsIgnoreCase(proxyHost)) return null;
        String userInfo = uri.getUserInfo();
        return TextUtils.isEmpty(userInfo) ? null : userInfo;
    }
}
