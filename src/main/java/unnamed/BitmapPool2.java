package unnamed;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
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

    // A script call from the page: method with its JSON payload, answered under callbackId.
    @JavascriptInterface
    public void invoke(String method, String callbackId, String payload) {
        App.execute(new DispatchTask4(3, this, method, callbackId, payload));
    }

    // The answer of an inline resolve script, handed to the call waiting for it under id.
    @JavascriptInterface
    public void inlineResult(String id, String payload) {
        CompletableFuture future = (CompletableFuture) pending.remove(id);
        if (future != null) future.complete(payload);
    }

    // The text as a JavaScript (JSON) string literal, quotes included.
    public static String quote(String text) {
        return JSONObject.quote(text);
    }

    // Answers the script call callbackId with payload (JSON), on the page's thread.
    public void resolve(String callbackId, String payload) {
        pending.remove(callbackId);
        App.post(new DispatchRunnable3(this, "window.appNative&&window.appNative.resolve(" + quote(callbackId) + "," + payload + ")", 21));
    }

    // Plays the address the page sent ("url") in the player.
    public void playUrl(JsonObject message) {
        String url = JsonParser2.getString(message, "url");
        if (!url.isEmpty()) App.post(() -> VideoActivity.start(activity, url));
    }

    // Plays the page's vod (its site and id) in the player; the answer tells that it started.
    public String playVodInline(JsonObject message) {
        App.post(new PlayVodTask(this, JsonParser2.getString(message, "siteKey"), JsonParser2.getString(message, "vodId"), JsonParser2.getString(message, "title"),
                JsonParser2.getString(message, "pic"), JsonParser2.getString(message, "wallPic"), ScriptBridge.flagOf(message), 1));
        JsonObject result = new JsonObject();
        result.addProperty("started", true);
        return result.toString();
    }

    // The page's resource address made absolute against the page's own address.
    public String resourceUrl(String url, String message) {
        return loader == null || loader.url == null ? url : ConfigManager.resolveUri(loader.url, url);
    }

    // Plays the web drive share link the page sent ("url").
    public void panPlay(JsonObject message) {
        playUrl(message);
    }
}
