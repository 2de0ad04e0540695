package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.tornerix.android.tv.App;

/**
 * A web-home page whose own host is fetched through OkHttp instead of the WebView ("raw" mode):
 * entry names the host, cacheUntil ends the window in which loads skip the cache after a reload.
 */
public final class RawSession {
    private static OkHttpClient client;
    public final SiteEntry entry;
    public long cacheUntil;

    public RawSession(SiteEntry entry) {
        this.entry = entry;
    }

    // One client with a 32 MB disk cache for every raw page.
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = ConfigRepository.client().newBuilder().cache(new Cache(new File(App.context.getCacheDir(), "webhome-raw"), 32L << 20)).build();
        }
        return client;
    }

    // The upstream request with the page's headers; noCache asks the network, not the cache.
    public Request buildRequest(WebResourceRequest request, RemoteSource source, boolean noCache) {
        Request.Builder builder = new Request.Builder().url(source.upstreamUrl);
        for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (noCache) builder.cacheControl(CacheControl.FORCE_NETWORK);
        builder.method("HEAD".equalsIgnoreCase(request.getMethod()) ? "HEAD" : "GET", null);
        return builder.build();
    }

    // The upstream response as WebView wants it; the body streams from the response.
    public static WebResourceResponse toResponse(WebResourceRequest request, RemoteSource source, Response response) {
        String contentType = response.header("Content-Type", "text/html");
        String mime = contentType;
        String charset = null;
        int split = contentType.indexOf(';');
        if (split > 0) {
            mime = contentType.substring(0, split).trim();
            int index = contentType.toLowerCase().indexOf("charset=");
            if (index > 0) charset = contentType.substring(index + 8).trim();
        }
        Map<String, String> headers = new HashMap<>();
        for (String name : response.headers().names()) {
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) headers.put(name, response.header(name));
        }
        String reason = response.message().isEmpty() ? "OK" : response.message();
        ResponseBody body = response.body();
        return new WebResourceResponse(mime, charset, response.code(), reason, headers, new ProxiedStream(body.byteStream(), response));
    }

    public static WebResourceResponse errorResponse(int code, String reason, String message) {
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        return new WebResourceResponse("text/plain", "utf-8", code, reason, new HashMap<>(), new ByteArrayInputStream(data));
    }
}
