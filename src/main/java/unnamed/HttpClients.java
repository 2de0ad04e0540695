package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's two HTTP clients, one that follows redirects and one that does not, with what they
 * share: DNS (DoH and the config's host mappings), the proxy settings and the connection pool.
 */
public final class HttpClients {
    public static final HttpClients shared = new HttpClients();

    public final DohDns dns = new DohDns();
    // Host mappings of the config: a lookup of the host resolves the mapped target instead.
    public final Map<String, String> mappings = dns.hostOverrides;
    public final ProxySettings proxySettings = new ProxySettings();
    public volatile OkHttpClient primaryClient;
    public volatile OkHttpClient secondaryClient;

    private HttpClients() {
        // The saved DoH server is applied on the first lookup, the saved proxy rules at once.
        try {
            DnsConfig saved = new Gson().fromJson(Prefs.getString("doh", ""), DnsConfig.class);
            if (saved != null && !saved.getUrl().isEmpty()) dns.configRef = new ConfigRef(0, saved);
            proxySettings.entries.addAll(ConfigFragment2.load());
        } catch (Exception ignored) {
        }
    }

    public static HttpClients getInstance() {
        return shared;
    }

    // The client that follows redirects (redirect true) or the one that does not; built once.
    public OkHttpClient client(boolean redirect) {
        OkHttpClient client = redirect ? primaryClient : secondaryClient;
        if (client != null) return client;
        synchronized (ConfigRepository.class) {
            if (primaryClient == null) {
                primaryClient = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .dns(dns)
                        .proxySelector(new AppProxySelector(proxySettings))
                        .proxyAuthenticator(new ProxyAuthenticator(proxySettings))
                        .build();
            }
            if (!redirect && secondaryClient == null) {
                secondaryClient = primaryClient.newBuilder().followRedirects(false).followSslRedirects(false).build();
            }
            return redirect ? primaryClient : secondaryClient;
        }
    }

    /**
     * The text at an address: http(s) is fetched (a non-2xx answer fails), "file://" and
     * "assets://" are read from the device.
     */
    public static String getString(String url) throws IOException {
        if (TextUtils.isEmpty(url)) throw new IOException("empty url");
        if (url.startsWith("file://")) {
            return new String(Files.readAllBytes(new File(url.substring(7)).toPath()), StandardCharsets.UTF_8);
        }
        if (url.startsWith("assets://")) {
            try (InputStream stream = App.context.getAssets().open(url.substring(9))) {
                return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        try (Response response = shared.client(true).newCall(new Request.Builder().url(ConfigRepository.toUrl(url)).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            return response.body().string();
        }
    }
}
