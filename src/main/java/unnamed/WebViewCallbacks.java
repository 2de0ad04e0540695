package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.ui.web.WebReaderActivity;
import com.github.catvod.crawler.SpiderDebug;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class WebViewCallbacks extends WebViewClient {

    /**
     * Selects the behavior of every callback: 0 for a ResolverState target, any other value for a
     * WebReaderActivity target.
     */
    public final int kind;
    public final Object target;

    public WebViewCallbacks(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 0 reports each request to the listener before deciding whether to proxy it; requests it
     * does not answer fall through to the default WebView handling.
     */
    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse webResourceResponse = null;
        switch (this.kind) {
            case 0: {
                PageListener pageListener = ((ResolverState) this.target).listener;
                String method = request.getMethod();
                String string = request.getUrl().toString();
                boolean isForMainFrame = request.isForMainFrame();
                pageListener.onRequest(method, string, request.getRequestHeaders(), isForMainFrame);
                RawSession rawSession = ((ResolverState) this.target).session;
                // Proxying needs an active session and applies only to GET and HEAD requests whose
                // parsed host equals the session entry's host; any other request is left to the
                // WebView.
                if (rawSession != null && request.getUrl() != null) {
                    String method2 = request.getMethod();
                    if ("GET".equalsIgnoreCase(method2) || "HEAD".equalsIgnoreCase(method2)) {
                        RemoteSource remoteSource = RemoteSource.parse(request.getUrl().toString());
                        if (remoteSource != null && rawSession.entry.host.equals(remoteSource.host)) {
                            long currentTimeMillis = System.currentTimeMillis();
                            Uri url = request.getUrl();
                            boolean reload;
                            try {
                                // A non-empty _fm_reload query parameter marks a forced reload; if
                                // reading the query throws, a plain substring search for
                                // _fm_reload= decides instead.
                                reload = !TextUtils.isEmpty(url.getQueryParameter("_fm_reload"));
                            } catch (Throwable th) {
                                reload = url.toString().contains("_fm_reload=");
                            }
                            // A main-frame reload opens a 15 second no-cache window, and any other
                            // main-frame load closes it. A reload at t=1000 sets cacheUntil to
                            // 16000, so a subresource at t=10000 bypasses the cache, while one at
                            // t=20000 does not unless it carries its own reload marker.
                            if (request.isForMainFrame()) {
                                rawSession.cacheUntil = reload ? 15000L + currentTimeMillis : 0L;
                            }
                            boolean noCache = reload || currentTimeMillis < rawSession.cacheUntil;
                            Response response = null;
                            try {
                                // The upstream call runs synchronously inside this callback, and
                                // cookies from the response headers are saved against the upstream
                                // URL before the response is converted for the WebView.
                                Request upstreamRequest = rawSession.buildRequest(request, remoteSource, noCache);
                                String upstreamUrl = remoteSource.upstreamUrl;
                                long startMillis = System.currentTimeMillis();
                                SpiderDebug.log("webhome-raw", "%s %s upstream=%s noCache=%s", upstreamRequest.method(), request.getUrl(), upstreamUrl, Boolean.valueOf(noCache));
                                response = RawSession.client().newCall(upstreamRequest).execute();
                                CookieUtils.saveCookies(upstreamUrl, response.headers());
                                webResourceResponse = RawSession.toResponse(request, remoteSource, response);
                                SpiderDebug.log("webhome-raw", "%s -> %s in %sms cache=%s", upstreamUrl, Integer.valueOf(response.code()), Long.valueOf(System.currentTimeMillis() - startMillis), Boolean.valueOf(response.cacheResponse() != null));
                            } catch (Throwable th) {
                                // Any failure in building, sending or converting closes a response
                                // already received and answers the WebView with a 502 error page
                                // instead of falling back to a direct load.
                                if (response != null) {
                                    response.close();
                                }
                                SpiderDebug.log("webhome-raw", th);
                                webResourceResponse = RawSession.errorResponse(502, "Bad Gateway", "Raw WebHome load failed: " + th.getMessage());
                            }
                        }
                    }
                }
                return webResourceResponse == null ? super.shouldInterceptRequest(view, request) : webResourceResponse;
            }
            default: {
                String string2 = request.getUrl().toString();
                if (string2.startsWith("readerpic://")) {
                    WebReaderActivity webReaderActivity = (WebReaderActivity) this.target;
                    String[] presets = WebReaderActivity.ENTRIES;
                    // Any exception during parsing or download is caught, and the request then
                    // returns null.
                    try {
                        Uri uri = Uri.parse(string2);
                        String imageUrl = uri.getQueryParameter("u");
                        String referer = uri.getQueryParameter("r");
                        if (imageUrl != null && !imageUrl.isEmpty()) {
                            Request.Builder builder = new Request.Builder().url(imageUrl);
                            Map map = webReaderActivity.headers;
                            if (map != null && !map.isEmpty()) {
                                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                                    String key = (String) entry.getKey();
                                    String value = (String) entry.getValue();
                                    // The activity's headers are copied, skipping empty keys or
                                    // values, and skipping Referer when r is given so the explicit
                                    // referer is the only one sent.
                                    if (key != null && !key.isEmpty() && value != null && (!"Referer".equalsIgnoreCase(key) || referer == null || referer.isEmpty())) {
                                        builder.header(key, value);
                                    }
                                }
                            }
                            // A default mobile User-Agent is added only when findHeader finds none
                            // in the header map.
                            if (WebReaderActivity.findHeader("User-Agent", map) == null) {
                                builder.header("User-Agent", "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120 Mobile Safari/537.36");
                            }
                            if (referer != null && !referer.isEmpty()) {
                                builder.header("Referer", referer);
                            }
                            Response imageResponse = webReaderActivity.httpClient.newCall(builder.build()).execute();
                            // An unsuccessful status or a missing body closes the response and
                            // returns null.
                            if (!imageResponse.isSuccessful()) {
                                imageResponse.close();
                            } else {
                                ResponseBody body = imageResponse.body();
                                if (body == null) {
                                    imageResponse.close();
                                } else {
                                    // The MIME type defaults to image/jpeg and drops any
                                    // parameters, so image/png; q=1 becomes image/png; a semicolon
                                    // at position 0 is left in place.
                                    String strHeader = imageResponse.header("Content-Type", "image/jpeg");
                                    int indexOf = strHeader == null ? -1 : strHeader.indexOf(';');
                                    if (indexOf > 0) {
                                        strHeader = strHeader.substring(0, indexOf).trim();
                                    }
                                    // The body stream is handed over together with its response
                                    // inside ProxiedStream, so the response is not closed here.
                                    webResourceResponse = new WebResourceResponse(strHeader, null, new ProxiedStream(body.byteStream(), imageResponse));
                                }
                            }
                        }
                    } catch (Throwable th) {
                    }
                }
                return webResourceResponse;
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Kind 0 returns false, so the WebView itself follows every navigation.
        switch (this.kind) {
            case 0:
                return false;
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (this.kind) {
            case 0:
                super.onPageStarted(webView, str, bitmap);
                SpiderDebug.log("webhome-webview", "page started url=%s", str);
                ResolverState resolverState = (ResolverState) this.target;
                PageListener pageListener = resolverState.listener;
                pageListener.log("PAGE", str, true);
                // A new page start forgets the current readiness, the pending HTML and the scripts
                // injected into the previous page.
                resolverState.currentUrl = str;
                resolverState.ready = false;
                resolverState.pendingHtml = "";
                HashSet hashSet = resolverState.injected;
                hashSet.clear();
                // Document-start scripts are recorded as injected and updated in ScriptStore only
                // when the loaded site matches siteKey; listener.onReady runs in every case.
                if (resolverState.site != null && !TextUtils.isEmpty(resolverState.siteKey) && resolverState.siteKey.equals(resolverState.site.getKey())) {
                    for (SiteEntry siteEntry : (List<SiteEntry>) ScriptStore.INSTANCE.getScripts(resolverState.site.getKey())) {
                        if ("document-start".equals(siteEntry.runAt)) {
                            hashSet.add(siteEntry.script);
                            ScriptStore.INSTANCE.update(siteEntry, resolverState.site.getKey(), "document-start");
                        }
                    }
                }
                pageListener.onReady();
                break;
            default:
                super.onPageStarted(webView, str, bitmap);
                break;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.kind) {
            case 0:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                SpiderDebug.log("webhome-webview", "resource error main=%s code=%s desc=%s url=%s", Boolean.valueOf(webResourceRequest.isForMainFrame()), Integer.valueOf(webResourceError.getErrorCode()), webResourceError.getDescription(), webResourceRequest.getUrl());
                ResolverState resolverState = (ResolverState) this.target;
                PageListener pageListener = resolverState.listener;
                pageListener.logError("ERROR " + webResourceError.getErrorCode() + " " + ((Object) webResourceError.getDescription()) + " " + webResourceRequest.getUrl());
                // Subresource errors are only logged. A main-frame error increments loadCount,
                // clears lastUrl and session so later requests are no longer proxied, shows the
                // error description as a toast and reports failure.
                if (webResourceRequest.isForMainFrame()) {
                    resolverState.loadCount++;
                    resolverState.lastUrl = null;
                    resolverState.session = null;
                    MessageUtil.showToast(webResourceError.getDescription().toString());
                    pageListener.onFailed();
                    break;
                }
                break;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                break;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                super.onPageFinished(webView, str);
                SpiderDebug.log("webhome-webview", "page finished url=%s title=%s", str, webView.getTitle());
                ResolverState resolverState = (ResolverState) this.target;
                // Finishing counts the load, zeroes the retry counter and resets state before the
                // script from buildScript runs, and ScriptCallback receives its result.
                resolverState.loadCount++;
                resolverState.retryCount = 0;
                resolverState.currentUrl = str;
                resolverState.reset();
                resolverState.webView.evaluateJavascript(resolverState.buildScript(), new ScriptCallback(resolverState, 0));
                resolverState.logEvent("page-finished");
                resolverState.listener.notifyPageFinished();
                break;
            default:
                WebReaderActivity webReaderActivity = (WebReaderActivity) this.target;
                webReaderActivity.loaded = true;
                // Reader pages follow a priority: a pending URL is loaded and cleared first, then
                // a non-empty pending list is handled by ReaderTask on a new thread, then finished
                // or titled content is rendered with buildHtml.
                String str2 = webReaderActivity.pendingUrl;
                if (str2 != null) {
                    webReaderActivity.loadUrl(str2);
                    webReaderActivity.pendingUrl = null;
                } else if (!webReaderActivity.pendingList.isEmpty()) {
                    new Thread(new ReaderTask(webReaderActivity, 3)).start();
                } else if (webReaderActivity.finished || !TextUtils.isEmpty(webReaderActivity.pageTitle)) {
                    webReaderActivity.loadUrl(webReaderActivity.buildHtml());
                } else {
                    // Otherwise the page is rendered again and the retry is counted; the episode
                    // name is shown only when currentEpisode indexes into episodes, and is empty
                    // otherwise.
                    int attempt = webReaderActivity.retryCount + 1;
                    webReaderActivity.retryCount = attempt;
                    webReaderActivity.loadUrl(webReaderActivity.buildHtml());
                    int index = webReaderActivity.episodeIndex;
                    String str3 = webReaderActivity.episodeName;
                    int i2 = webReaderActivity.currentEpisode;
                    String name = "";
                    if (i2 >= 0 && i2 < webReaderActivity.episodes.size()) {
                        name = ((Episode) webReaderActivity.episodes.get(webReaderActivity.currentEpisode)).getName();
                    }
                    webReaderActivity.showEpisode(str3, index, attempt, name);
                }
                break;
        }
    }

    /**
     * Returning true in both kinds tells the WebView the renderer loss was handled, so the app
     * process is not killed.
     */
    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.kind) {
            case 0:
                SpiderDebug.log("webhome-webview", "render process gone didCrash=%s priority=%s", Boolean.valueOf(renderProcessGoneDetail.didCrash()), Integer.valueOf(renderProcessGoneDetail.rendererPriorityAtExit()));
                ResolverState resolverState = (ResolverState) this.target;
                // Kind 0 clears its state, then reloads lastUrl through wrapHtml when one is
                // known, or reports failure when it is not.
                resolverState.clearState();
                if (!TextUtils.isEmpty(resolverState.lastUrl)) {
                    resolverState.listener.onReady();
                    resolverState.loadHtml(ResolverState.wrapHtml(resolverState.lastUrl, true));
                } else {
                    resolverState.listener.onFailed();
                }
                return true;
            default:
                WebReaderActivity webReaderActivity = (WebReaderActivity) this.target;
                try {
                    // The toast text differs by whether the renderer crashed, and a null detail
                    // counts as not crashed.
                    String str = (renderProcessGoneDetail == null || !renderProcessGoneDetail.didCrash()) ? "系统回收了页面内存，请重新打开阅读器" : "页面渲染超载，请重新打开阅读器";
                    Toast.makeText(webReaderActivity, str, 0).show();
                } catch (Throwable th) {
                }
                try {
                    // Each cleanup step has its own try, so a failed toast or destroy still lets
                    // the activity finish; the field is cleared only when it holds this WebView.
                    if (webView == webReaderActivity.webView) {
                        webReaderActivity.webView = null;
                    }
                    webView.destroy();
                } catch (Throwable th2) {
                }
                try {
                    webReaderActivity.finish();
                } catch (Throwable th3) {
                }
                return true;
        }
    }
}
