package unnamed;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's HTTP clients and request helpers (OkHttp). All clients share one connection pool
 * and dispatcher; those with their own timeout are derived from the shared one.
 */
public final class ConfigRepository {
    // The global proxy of the lab setting (GlobalProxy); the clients' proxy selector reads it.
    private static final ProxyConfig proxyConfig = new ProxyConfig();

    private ConfigRepository() {
    }

    // The shared client: DoH, host mappings and the proxy settings apply (HttpClients).
    public static OkHttpClient client() {
        return HttpClients.shared.client(true);
    }

    public static ProxyConfig getProxyConfig() {
        return proxyConfig;
    }

    // A client with its own timeout in milliseconds.
    public static OkHttpClient client(long timeout) {
        return client().newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout, TimeUnit.MILLISECONDS).writeTimeout(timeout, TimeUnit.MILLISECONDS).build();
    }

    public static OkHttpClient createClient(long timeout) {
        return client(timeout);
    }

    public static OkHttpClient newClient(long timeout) {
        return client(timeout);
    }

    // Cancels the queued and running calls of the client tagged with the tag.
    public static void cancel(OkHttpClient client, String tag) {
        for (Call call : client.dispatcher().queuedCalls()) if (tag.equals(call.request().tag())) call.cancel();
        for (Call call : client.dispatcher().runningCalls()) if (tag.equals(call.request().tag())) call.cancel();
    }

    // An address without a scheme is taken as http.
    public static HttpUrl toUrl(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed != null ? parsed : HttpUrl.get("http://" + url);
    }

    public static String resolveUrl(String url) {
        return toUrl(url).toString();
    }

    public static Call newCall(String url, Map<String, String> headers) {
        return client().newCall(new Request.Builder().url(toUrl(url)).headers(Headers.of(headers)).build());
    }

    public static Call requestUrl(String url) {
        return client().newCall(new Request.Builder().url(toUrl(url)).build());
    }

    public static Call requestWithHeaders(String url, Map<String, String> headers) {
        return newCall(url, headers);
    }

    public static Call newCall(OkHttpClient client, String url, RequestBody body) {
        return client.newCall(new Request.Builder().url(toUrl(url)).post(body).build());
    }

    public static Call post(OkHttpClient client, String url, RequestBody body) {
        return newCall(client, url, body);
    }

    // A GET of url with the params added to its query.
    public static Call buildCall(String url, Map<String, String> headers, Map<String, String> params) {
        HttpUrl.Builder builder = toUrl(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) builder.addQueryParameter(entry.getKey(), entry.getValue());
        return client().newCall(new Request.Builder().url(builder.build()).headers(Headers.of(headers)).build());
    }

    // The params as a form body, for a POST.
    public static okhttp3.FormBody toFormBody(Map<String, String> params) {
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) builder.add(entry.getKey(), entry.getValue());
        return builder.build();
    }
}
