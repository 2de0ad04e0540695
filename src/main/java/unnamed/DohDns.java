/*
 * okhttp Dns that resolves through a DNS-over-HTTPS client when one is built and the system
 * resolver otherwise, after mapping the host through an override table. A pending ConfigRef is
 * applied lazily on the next lookup and then cleared.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

public final class DohDns implements Dns {
    public volatile ConfigRef configRef;
    public volatile DnsOverHttps dohResolver;
    public final ConcurrentHashMap<String, String> hostOverrides = new ConcurrentHashMap<>();

    /**
     * An unparsable URL leaves no DoH resolver, so lookups fall back to Dns.SYSTEM; clearing
     * configRef stops the config being rebuilt on later lookups.
     */
    public final synchronized void applyConfig(DnsConfig dnsConfig) {
        HttpUrl url = HttpUrl.parse(dnsConfig.getUrl());
        this.dohResolver = (url == null)
            ? null
            : new DnsOverHttps.Builder()
                .client(new OkHttpClient())
                .url(url)
                .bootstrapDnsHosts(dnsConfig.getBootstrapHosts())
                .build();
        this.configRef = null;
    }

    @Override
    public final List<InetAddress> lookup(String host) throws UnknownHostException {
        // lazy reload
        final ConfigRef ref = configRef;
        if (ref != null) {
            synchronized (this) {
                // Rechecked under the lock so that when several threads race on the same ref, only
                // the first applies it.
                if (ref == configRef) {
                    applyConfig((DnsConfig) ref.get());
                }
            }
        }

        Dns target = (dohResolver != null) ? dohResolver : Dns.SYSTEM;

        // host override: exact match first, then pattern match
        String resolved = hostOverrides.get(host);
        if (resolved == null) {
            // If several patterns match, the first in iteration order wins, and ConcurrentHashMap
            // gives no fixed order.
            for (Map.Entry<String, String> entry : hostOverrides.entrySet()) {
                if (HostMatcher.matches(host, entry.getKey())) {
                    resolved = entry.getValue();
                    break;
                }
            }
        }

        return target.lookup(resolved != null ? resolved : host);
    }
}
