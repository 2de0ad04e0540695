/*
 * Wraps another ProxySelector and bypasses it for hosts that NameFormatter.isExcludedHost flags,
 * as well as for null URIs. select falls back to noProxyList (direct connection) when the host is
 * excluded, when there is no delegate, or when the delegate's answer is null or empty.
 * connectFailed forwards failures to the delegate only for hosts it would have been asked about.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class DelegatingProxySelector extends ProxySelector {
    public static final List noProxyList;
    public final ProxySelector delegate;

    public DelegatingProxySelector(AppProxySelector proxySelector) {
        this.delegate = proxySelector;
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
        // With a null URI there is no host to check, so the failure is dropped.
        if (uri == null || NameFormatter.isExcludedHost(uri.getHost())) {
            return;
        }
        ProxySelector proxySelector = this.delegate;
        if (proxySelector != null) {
            proxySelector.connectFailed(uri, socketAddress, iOException);
        }
    }

    @Override
    public final List<Proxy> select(URI uri) {
        List<Proxy> list = noProxyList;
        if (uri != null && !NameFormatter.isExcludedHost(uri.getHost())) {
            ProxySelector proxySelector = this.delegate;
            if (proxySelector == null) {
                return list;
            }
            List<Proxy> select = proxySelector.select(uri);
            // An empty list from the delegate counts as no answer, so callers always get at least
            // one proxy.
            if (select != null && !select.isEmpty()) {
                return select;
            }
        }
        return list;
    }

    static {
        Object[] proxies = {Proxy.NO_PROXY};
        ArrayList list = new ArrayList<>(1);
        Object proxy = proxies[0];
        // noProxyList is built once, when the class loads, from Proxy.NO_PROXY through
        // TextUtil.listOf.
        noProxyList = TextUtil.listOf(proxy, list, proxy, list);
    }
}
