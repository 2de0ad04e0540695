package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Chooses the proxy of each request of the app's HTTP clients: the first proxy rule that covers
 * the host (a rule without a proxy takes the global one), else the global proxy of the proxy
 * settings, else the global proxy of the lab setting (ConfigRepository.getProxyConfig); hosts
 * those exclude go direct. The choice is kept per host until the settings are cleared.
 */
public final class AppProxySelector extends ProxySelector {
    public static final List<Proxy> DIRECT = Collections.singletonList(Proxy.NO_PROXY);
    public final ProxySettings settings;

    public AppProxySelector(ProxySettings settings) {
        this.settings = settings;
    }

    @Override
    public List<Proxy> select(URI uri) {
        String host = uri == null ? null : uri.getHost();
        if (host == null) return DIRECT;
        List<Proxy> cached = settings.cache.get(host);
        if (cached != null) return cached;
        List<Proxy> chosen = choose(host);
        settings.cache.put(host, chosen);
        return chosen;
    }

    private List<Proxy> choose(String host) {
        for (ProxyRule rule : settings.entries) {
            if (!rule.matches(host)) continue;
            Proxy proxy = rule.toProxy();
            if (proxy == null) proxy = globalProxy(host);
            return proxy == null ? DIRECT : Collections.singletonList(proxy);
        }
        Proxy proxy = globalProxy(host);
        return proxy == null ? DIRECT : Collections.singletonList(proxy);
    }

    // The global proxy for the host, or null when the host goes direct.
    private Proxy globalProxy(String host) {
        Proxy proxy = settings.proxy;
        if (proxy != null && !listed(settings.excludes, host) && (settings.hosts.isEmpty() || listed(settings.hosts, host))) return proxy;
        ProxyConfig config = ConfigRepository.getProxyConfig();
        if (config.proxy != null && config.proxy.type() != Proxy.Type.DIRECT && !listed(config.noProxyHosts, host)) return config.proxy;
        return null;
    }

    private static boolean listed(List<?> patterns, String host) {
        for (Object pattern : patterns) {
            if (HostMatcher.matches(host, String.valueOf(pattern))) return true;
        }
        return false;
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
        // A failed proxy is chosen again on the next request only after the host's choice is
        // dropped.
        if (uri != null && uri.getHost() != null) settings.cache.remove(uri.getHost());
    }
}
