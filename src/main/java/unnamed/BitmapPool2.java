package unnamed;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bridge between a page's scripts and the app: the web view, the load task that owns the page,
 * the activity it opens players from, and the script calls still waiting for their answer by id.
 */
public final class BitmapPool2 {
    public final Map pending = new ConcurrentHashMap();
    public WebView webView;
    public LoadTask task;
    public LoadTask loader;
    public Activity activity;

    // The text as a JavaScript (JSON) string literal, quotes included.
    public static String quote(String text) {
        return JSONObject.quote(text);
    }
}
