package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornerix.android.tv.App;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A hidden web view that opens a parse page and watches the requests it makes: the first one that
 * looks like media (m3u8, mp4, flv, ...) is handed to the ParseController with its headers. click
 * is script run once the page loaded (to press a play button); after 15 s without media the parse
 * fails.
 */
public final class ParseWebView extends WebView {
    public static final Pattern MEDIA = Pattern.compile(".*\\.(m3u8|mp4|flv|mkv|avi|mov|ts|m4a|mp3)(\\?.*)?$|.*(mime=video|type=m3u8|/m3u8\\?).*", Pattern.CASE_INSENSITIVE);
    public ParseController controller;
    public String from;
    public String click;
    public boolean detect;
    public boolean done;
    public final Runnable timeout = this::onTimeout;

    public ParseWebView(Context context) {
        super(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void start(String key, String from, Map headers, String url, String click, ParseController controller, boolean detect) {
        this.controller = controller;
        this.from = from;
        this.click = click;
        this.detect = detect;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String address = request.getUrl().toString();
                if (isMedia(address)) {
                    HashMap<String, String> found = new HashMap<>(request.getRequestHeaders());
                    App.post(() -> onMedia(address, found));
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String address) {
                if (!TextUtils.isEmpty(ParseWebView.this.click)) evaluateJavascript(ParseWebView.this.click, null);
            }
        });
        loadUrl(url, headers == null ? new HashMap<>() : headers);
        App.post(timeout, 15000);
    }

    // Media addresses; with detect off only m3u8 lists count (players that load their own page).
    public boolean isMedia(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        if (!detect) return lower.contains(".m3u8");
        return MEDIA.matcher(lower).matches();
    }

    public void onMedia(String url, Map<String, String> headers) {
        if (done) return;
        done = true;
        App.removeCallbacks(timeout);
        controller.onParsed(url, from, headers);
    }

    public void onTimeout() {
        if (done) return;
        done = true;
        controller.fail();
    }

    public void release() {
        App.removeCallbacks(timeout);
        stopLoading();
        destroy();
    }
}
