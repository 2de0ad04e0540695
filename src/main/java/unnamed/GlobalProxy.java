package unnamed;

import android.util.Log;

import com.tornerix.android.tv.lab.LabSettings;
import com.github.catvod.crawler.SpiderDebug;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public abstract class GlobalProxy
{
    /**
     * A single worker, so queued proxy tasks run one at a time in submission order.
     */
    public static final ExecutorService proxyExecutor = Executors.newSingleThreadExecutor(new AppThreadFactory(2));
    public static volatile boolean proxyActive = false;
    /**
     * Set after a successful PythonBridge.setProxy and reset by clearPythonProxy; applyPythonProxy
     * reads it to decide whether a closed port requires a clear.
     */
    public static volatile boolean pythonProxyActive = false;
    public static final DispatchExecutor proxyLock = new DispatchExecutor(2);
    
    public static ScheduledExecutorService proxyScheduler;
    public static ScheduledFuture scheduledTask;
    
    public GlobalProxy() {
        super();
    }
    
    public static void applyGlobalProxy() {
        if (!LabSettings.isGlobalProxyEnabled()) {
            Log.d("GlobalProxy", "\u5168\u5c40\u4ee3\u7406\u5f00\u5173\u672a\u5f00\u542f\uff0c\u8df3\u8fc7");
            return;
        }
        int port = LabSettings.getGlobalProxyPort();
        // parseNoProxyList never returns an empty list: blank input falls back to the three
        // loopback names.
        ArrayList noProxyList = parseNoProxyList(LabSettings.getPrefs().getString("global_proxy_no_proxy", "localhost,127.0.0.1,::1"));
        ProxyConfig proxyConfig = ConfigRepository.getProxyConfig();
        proxyConfig.proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port));
        CopyOnWriteArrayList noProxyHosts = proxyConfig.noProxyHosts;
        // The list is emptied before refilling, so hosts removed from the setting stop bypassing
        // the proxy.
        noProxyHosts.clear();
        // Hosts are stored trimmed, lower-cased and without duplicates
        for (String host : (ArrayList<String>) noProxyList) {
            if (host == null) {
                continue;
            }
            String normalized = host.trim().toLowerCase(Locale.US);
            if (!normalized.isEmpty() && !noProxyHosts.contains(normalized)) {
                noProxyHosts.add(normalized);
            }
        }
        SpiderDebug.log("proxy", "global proxy set host=%s port=%s", "127.0.0.1", port);
        Log.i("GlobalProxy", "OkHttp \u5168\u5c40\u4ee3\u7406\u5df2\u8bbe\u7f6e: 127.0.0.1:" + port);
        GlobalProxy.proxyExecutor.execute(new ProxyRunnable(port, 0));
    }

    public static void applyPythonProxy() {
        try {
            if (!LabSettings.isGlobalProxyEnabled()) {
                return;
            }
            int port = LabSettings.getGlobalProxyPort();
            // A 500 ms connect test; if nothing is listening, Python is not pointed at the proxy,
            // and any earlier Python proxy is removed.
            if (!isProxyPortOpen(port)) {
                Log.w("GlobalProxy", "代理端口 " + port + " 不通，跳过 Python 代理注入");
                if (GlobalProxy.pythonProxyActive) {
                    clearPythonProxy();
                }
                return;
            }
            String proxyUrl = "http://127.0.0.1:" + port;
            String noProxy = buildNoProxyList();
            PythonBridge.setProxy(proxyUrl, noProxy);
            GlobalProxy.pythonProxyActive = true;
            Log.i("GlobalProxy", "Python 全局代理已设置: " + proxyUrl);
        } catch (Throwable ignored) {
            // Any failure, including one from PythonBridge, is logged and swallowed, so
            // pythonProxyActive keeps its previous value.
            Log.e("GlobalProxy", "设置 Python 代理失败", ignored);
        }
    }

    /**
     * Builds the comma-joined bypass list for PythonBridge in insertion order, with duplicates
     * removed by the LinkedHashSet.
     */
    public static String buildNoProxyList() {
        LinkedHashSet<String> entries = new LinkedHashSet<String>();

        // System defaults.
        entries.add("127.0.0.1");
        entries.add("localhost");
        entries.add(".localhost");
        entries.add(".local");
        entries.add("0.0.0.0");
        entries.add("::1");
        // Private ranges in CIDR form, followed by wildcard forms.
        entries.add("10.0.0.0/8");
        entries.add("172.16.0.0/12");
        entries.add("192.168.0.0/16");
        entries.add("169.254.0.0/16");
        entries.add("10.*");
        entries.add("192.168.*");
        for (int i = 16; i <= 31; i++) {
            entries.add("172." + i + ".*");
        }

        String noProxyList = LabSettings.getPrefs().getString("global_proxy_no_proxy", "localhost,127.0.0.1,::1");
        if (noProxyList != null && !noProxyList.isEmpty()) {
            for (String pattern : noProxyList.split(",")) {
                pattern = pattern.trim();
                if (pattern == null || pattern.isEmpty()) {
                    continue;
                }

                // E.g. *.example.org adds example.org and .example.org instead of the wildcard
                // itself.
                if (pattern.startsWith("*.")) {
                    String domain = pattern.substring(2);
                    if (!domain.isEmpty()) {
                        entries.add(domain);
                        entries.add("." + domain);
                    }
                    continue;
                }

                entries.add(pattern);
                // Plain names also get a leading-dot form, e.g. example.org also adds
                // .example.org; patterns containing a wildcard, starting with a digit (such as
                // IPv4 addresses) or equal to localhost are kept as they are.
                if (!pattern.contains("*") && !Character.isDigit(pattern.charAt(0)) && !"localhost".equals(pattern)) {
                    entries.add("." + pattern);
                }
            }
        }

        StringBuilder builder = new StringBuilder();
        for (String entry : entries) {
            if (entry == null || entry.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(entry);
        }
        return builder.toString();
    }

    public static void clearPythonProxy() {
        try {
            PythonBridge.clearProxy();
            GlobalProxy.pythonProxyActive = false;
            Log.i("GlobalProxy", "Python 全局代理已清除");
        } catch (Throwable ignored) {
            Log.e("GlobalProxy", "清除 Python 代理失败", ignored);
        }
    }
    
    /**
     * Builds a bypass set in wildcard style: loopback names, private ranges as prefix wildcards,
     * then user hosts, where *.x also adds x and a plain name also adds *.name.
     */
    public static LinkedHashSet<String> buildDefaultNoProxySet() {
        // 准备一个 Set 来存储所有要绕过的地址
        // 使用 LinkedHashSet 来保持添加顺序并自动去重
        LinkedHashSet<String> bypassHosts = new LinkedHashSet<String>();

        // --- 1. 添加动态的、基于规则的地址 ---
        // 本地回环地址
        bypassHosts.add("127.0.0.1");
        bypassHosts.add("localhost");

        // A 类私有网络: 10.0.0.0/8 (10.*)
        bypassHosts.add("10.*");

        // B 类私有网络: 172.16.0.0/12 (172.16.* to 172.31.*)
        bypassHosts.add("172.16.*");
        // Together with the 172.16.* entry above, this covers 172.16 through 172.31.
        for (int i = 17; i <= 31; i++) {
            bypassHosts.add("172." + i + ".*");
        }

        // C 类私有网络: 192.168.0.0/16 (192.168.*)
        bypassHosts.add("192.168.*");


        // --- 2. 从存储中读取并添加用户自定义的地址 ---
        String savedNoProxyList = LabSettings.getPrefs().getString("global_proxy_no_proxy", "localhost,127.0.0.1,::1");

        // Goes through parseNoProxyList, so hosts arrive trimmed and deduplicated in HashSet
        // order, and fall back to loopback names when the setting is blank.
        List<String> customHosts = parseNoProxyList(savedNoProxyList);
        for (String host : customHosts) {
            if (host != null && !host.isEmpty()) {
                bypassHosts.add(host);
                if (host.startsWith("*.")) {
                    String base = host.substring(2);
                    if (!base.isEmpty()) {
                        bypassHosts.add(base);
                    }
                } else if (!host.contains("*") && !Character.isDigit(host.charAt(0)) && !"localhost".equals(host)) {
                    bypassHosts.add("*." + host);
                }
            }
        }
        return bypassHosts;
    }

    public static boolean isProxyPortOpen(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static ArrayList parseNoProxyList(String val) {
        Set<String> hosts = new HashSet<String>();
        if (val != null && !val.isEmpty()) {
            for (String h : val.split(",")) {
                String trimmedHost = h.trim();
                if (!trimmedHost.isEmpty()) {
                    hosts.add(trimmedHost);
                }
            }
        }
        if (hosts.isEmpty()) {
            hosts.add("localhost");
            hosts.add("127.0.0.1");
            hosts.add("::1");
        }
        return new ArrayList(hosts);
    }
    
}
