package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Site;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The state of a web-home page shown in a WebView: the site it belongs to, the page loaded now
 * and the last one asked for, the raw session that fetches its host (if any), the scripts already
 * run on it, and the counts of loads and retries. listener hears what the page does.
 */
public final class ResolverState {
    // Every live state, so a change of the extensions reaches all open pages.
    private static final List<WeakReference<ResolverState>> states = new ArrayList<>();

    public final WebView webView;
    public final PageListener listener;
    public final HashSet injected = new HashSet();
    public Site site;
    public String siteKey;
    public RawSession session;
    public String currentUrl;
    public String lastUrl;
    public String pendingHtml = "";
    public boolean ready;
    public int loadCount;
    public int retryCount;

    public ResolverState(WebView webView, PageListener listener) {
        this.webView = webView;
        this.listener = listener;
        synchronized (states) {
            states.add(new WeakReference<>(this));
        }
    }

    // The extensions changed: each open page runs the scripts it has not run yet.
    public static void notifyChanged() {
        ArrayList<ResolverState> live = new ArrayList<>();
        synchronized (states) {
            for (int i = states.size() - 1; i >= 0; i--) {
                ResolverState state = states.get(i).get();
                if (state == null) states.remove(i);
                else live.add(state);
            }
        }
        for (ResolverState state : live) {
            App.post(() -> {
                if (state.ready) state.webView.evaluateJavascript(state.buildScript(), new ScriptCallback(state, 0));
            });
        }
    }

    // A page that sends the WebView on to url; reload asks it to skip the cache.
    public static String wrapHtml(String url, boolean reload) {
        String target = reload ? url + (url.contains("?") ? "&" : "?") + "_fm_reload=1" : url;
        String escaped = TextUtils.htmlEncode(target);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0;url=" + escaped + "\"></head><body></body></html>";
    }

    // Forgets what the page reported before its scripts run again.
    public void reset() {
        ready = false;
        pendingHtml = "";
    }

    // After the renderer died: the page and its session are gone; lastUrl stays for a reload.
    public void clearState() {
        reset();
        injected.clear();
        session = null;
        currentUrl = null;
    }

    public void loadHtml(String html) {
        pendingHtml = html;
        webView.loadDataWithBaseURL(lastUrl, html, "text/html", "utf-8", null);
    }

    public void logEvent(String event) {
        listener.log("EVENT", event, false);
    }

    // The site's scripts not run on this page yet, each in its own guard; they count as run.
    public String buildScript() {
        StringBuilder script = new StringBuilder("(function(){\n");
        if (site != null && !TextUtils.isEmpty(siteKey) && siteKey.equals(site.getKey())) {
            for (Object item : ScriptStore.INSTANCE.getScripts(siteKey)) {
                SiteEntry entry = (SiteEntry) item;
                if (!injected.add(entry.script)) continue;
                ScriptStore.INSTANCE.update(entry, siteKey, "document-end");
                script.append("try{\n").append(entry.script).append("\n}catch(e){console.error(e);}\n");
            }
        }
        return script.append("return document.readyState;\n})();").toString();
    }
}
