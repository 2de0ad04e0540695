package unnamed;

import android.text.TextUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One DNS-over-HTTPS server of the DoH setting: its shown name, its address and the IPs that
 * reach it without DNS. An entry without an address stands for the system DNS.
 */
public final class DnsConfig {
    public String name;
    public String url;
    public List<String> ips;

    public DnsConfig() {
    }

    // The entry of the system DNS, the first of the DoH list.
    public DnsConfig(int kind) {
        this.name = "系统";
        this.url = "";
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    // The IPs of the server; null when none are given or none parse, so DNS finds the server.
    public List<InetAddress> getBootstrapHosts() {
        if (ips == null || ips.isEmpty()) return null;
        List<InetAddress> hosts = new ArrayList<>();
        for (String ip : ips) {
            try {
                hosts.add(InetAddress.getByName(ip));
            } catch (Exception ignored) {
            }
        }
        return hosts.isEmpty() ? null : hosts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DnsConfig)) return false;
        return getUrl().equals(((DnsConfig) obj).getUrl());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getUrl());
    }
}
