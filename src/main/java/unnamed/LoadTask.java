package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tornerix.android.tv.bean.Site;

/**
 * Shows a site's web home page in a WebView and tells its host (the home tab) when the page
 * starts, finishes or fails. The page learns the screen's chrome through CSS variables
 * (--app-inset-top, --app-inset-bottom, in CSS pixels) and the data-chrome-mode attribute of
 * its root element.
 */
public final class LoadTask {
    public final Context context;
    public final WebView webView;
    public final JsonSink sink;
    // True for a page that works out of sight: it is never shown.
    public final boolean inline;
    public final float density;
    public ChromeSource chrome = ChromeSource.DEFAULT;
    public Site site;
    public String url;
    public boolean active;
    // The screen the page is shown in, when the context is one.
    public Activity activity;
    // Each load takes a new token; a timeout that carries an older one is stale.
    public int expectedToken;
    // Times the current page was retried after a timeout.
    public int recoveries;
    // The address asked for first, and the one to go to when it does not come up.
    public String primaryUrl;
    public String fallbackUrl;
    // Set once the main page finished loading.
    public boolean loaded;

    public LoadTask(Context context, WebView webView, JsonSink sink, boolean inline) {
        this.context = context;
        this.webView = webView;
        this.sink = sink;
        this.inline = inline;
        this.density = context.getResources().getDisplayMetrics().density;
        this.activity = context instanceof Activity ? (Activity) context : null;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The page's scripts call the app through appBridge; answers come back on window.appNative.
        BitmapPool2 bridge = new BitmapPool2();
        bridge.webView = webView;
        bridge.task = bridge.loader = this;
        bridge.activity = activity;
        webView.addJavascriptInterface(bridge, "appBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (active) sink.onLoadStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!active) return;
                loaded = true;
                applyChrome();
                sink.onHideProgress();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed page counts; a failed image or script leaves the page up.
                if (active && request.isForMainFrame()) {
                    deactivate();
                    sink.onEmpty();
                }
            }
        });
    }

    /**
     * The web home address of a site: a "webhome" site keeps it in its ext (or its api), any
     * other site has one when its ext is a web page (.html or .htm). Empty when the site has none.
     */
    public static String urlOf(Site site) {
        if (site == null || site.isEmpty()) return "";
        String ext = site.getExt() == null ? "" : site.getExt().trim();
        String api = site.getApi() == null ? "" : site.getApi().trim();
        if (site.getKey().startsWith("webhome")) return isPage(ext) ? ext : isPage(api) ? api : "";
        String path = ext.contains("?") ? ext.substring(0, ext.indexOf('?')) : ext;
        return isPage(ext) && (path.endsWith(".html") || path.endsWith(".htm")) ? ext : "";
    }

    private static boolean isPage(String url) {
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://");
    }

    /**
     * Shows the site's web home; false when the site has none, which also takes down a page
     * shown before. With reload a page already showing this address loads again.
     */
    public boolean load(Site site, boolean reload) {
        String address = urlOf(site);
        if (TextUtils.isEmpty(address)) {
            if (active) deactivate();
            return false;
        }
        this.site = site;
        this.active = true;
        if (!inline) webView.setVisibility(View.VISIBLE);
        sink.onSiteChanged(site);
        if (address.equals(url) && !reload) return true;
        if (address.equals(url)) {
            webView.reload();
        } else {
            primaryUrl = address;
            recoveries = 0;
            load(address);
        }
        return true;
    }

    // Loads the address as a new load: a timeout of an earlier one no longer counts.
    public void load(String address) {
        expectedToken++;
        loaded = false;
        url = address;
        webView.loadUrl(address);
    }

    // The address to load; a fresh one carries a time parameter so no cached copy is shown.
    public static String buildRequest(String address, boolean fresh) {
        if (!fresh) return address;
        return address + (address.contains("?") ? "&" : "?") + "_t=" + System.currentTimeMillis();
    }

    // An address that cannot be a web home page.
    public static boolean isInvalid(String address) {
        return TextUtils.isEmpty(address) || !isPage(address.trim());
    }

    // Whether the page is still waiting to come up; a timeout only acts then.
    public boolean isReady() {
        return active && !loaded;
    }

    // Stops the load in progress before it is tried again.
    public void reset() {
        loaded = false;
        webView.stopLoading();
    }

    private void deactivate() {
        active = false;
        url = null;
        webView.stopLoading();
        webView.setVisibility(View.GONE);
    }

    public boolean isActive() {
        return active;
    }

    // Steps back in the page's own history; false when there is none.
    public boolean goBack() {
        if (!active || !webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public void pause() {
        webView.onPause();
    }

    public void resume() {
        webView.onResume();
    }

    public void release() {
        active = false;
        webView.stopLoading();
        webView.destroy();
    }

    // Script calls that run on the page; the first one resumes it (TaskRunnable kind 8) and
    // giving back the last pauses a page that is never shown.
    public int leases;

    // Gives back a lease, when one was taken.
    public void release(boolean lease) {
        boolean last;
        synchronized (this) {
            if (!lease) return;
            last = --leases == 0;
        }
        if (last && inline) com.tornerix.android.tv.App.post(this::pause);
    }

    // Tells the page the current chrome.
    public void applyChrome() {
        if (!active) return;
        ChromeSource source = chrome == null ? ChromeSource.DEFAULT : chrome;
        String script = "(function(){var e=document.documentElement;if(!e)return;"
                + "e.style.setProperty('--app-inset-top','" + Math.round(source.top / density) + "px');"
                + "e.style.setProperty('--app-inset-bottom','" + Math.round(source.bottom / density) + "px');"
                + "e.setAttribute('data-chrome-mode','" + source.mode.replace("'", "") + "');})();";
        webView.evaluateJavascript(script, null);
    }

    // The page's size changed: its insets are given again.
    // The page's viewport in CSS pixels (the view's pixels over density), as JSON for the page.
    public String measure(int width, float density, int height) {
        com.google.gson.JsonObject viewport = new com.google.gson.JsonObject();
        viewport.addProperty("width", Math.round(width / density));
        viewport.addProperty("height", Math.round(height / density));
        viewport.addProperty("density", density);
        return viewport.toString();
    }

    public void onLayoutChanged() {
        applyChrome();
    }
}
