package unnamed;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The proxy the app's HTTP clients use: the proxy rules in order, the global proxy (null for
 * none), the hosts that go through it (empty for every host), the hosts that bypass it, and the
 * proxies already chosen per host.
 */
public final class ProxySettings {
    public final CopyOnWriteArrayList<ProxyRule> entries = new CopyOnWriteArrayList<>();
    public volatile Proxy proxy;
    public final CopyOnWriteArrayList<String> hosts = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> excludes = new CopyOnWriteArrayList<>();
    public final ConcurrentHashMap<String, List<Proxy>> cache = new ConcurrentHashMap<>();
}
