package unnamed;

import java.net.Proxy;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * How requests reach the network: the proxy and the hosts that bypass it; for downloads from
 * GitHub also the proxy mode ("direct" or "custom"), the custom proxy address and whether the
 * file address is given to it with its scheme ("full_url") or without ("strip_scheme").
 */
public final class ProxyConfig {
    public Proxy proxy = Proxy.NO_PROXY;
    public final CopyOnWriteArrayList noProxyHosts = new CopyOnWriteArrayList();
    public String mode = "direct";
    public String url = "";
    public String urlMode = "full_url";
}
