package unnamed;

import com.github.catvod.crawler.SpiderDebug;
import com.google.gson.JsonObject;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.service.PlaybackService;

/**
 * What the web home page's scripts ask of the app through the bridge: values the app answers with
 * as JSON, and the reading of the call's arguments.
 */
public final class ScriptBridge {

    // Key under which the page's cache entry is kept in the app's preferences.
    public static String cacheKey(JsonObject message) {
        return "webhome_cache_" + JsonParser2.getString(message, "key");
    }

    public static String quote(String text) {
        return BitmapPool2.quote(text);
    }

    // A log line of the page, under the bridge's tag.
    public static void log(JsonObject message) {
        SpiderDebug.log("webhome", "%s", JsonParser2.getString(message, "message"));
    }

    // The play flag (source) the page chose, "flag" or else "vodFlag".
    public static String flagOf(JsonObject message) {
        String flag = JsonParser2.getString(message, "flag");
        return flag == null || flag.isEmpty() ? JsonParser2.getString(message, "vodFlag") : flag;
    }

    // Whether the playback service runs and whether it plays now.
    public static JsonObject playerStatus() {
        PlaybackService service = PlaybackService.instance;
        JsonObject status = new JsonObject();
        status.addProperty("active", service != null);
        status.addProperty("playing", service != null && service.isPlaybackOngoing());
        return status;
    }

    // The app's package and version.
    public static String extInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("package", App.instance.getPackageName());
        try {
            info.addProperty("version", App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName);
        } catch (Exception e) {
            info.addProperty("version", "");
        }
        return info.toString();
    }

    // The key of the home site of the current vod config.
    public static String siteInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("key", Config.vod().getHome());
        return info.toString();
    }

    // The current vod config: its id, name and address.
    public static String configInfo() {
        Config config = Config.vod();
        JsonObject info = new JsonObject();
        info.addProperty("id", config.getId());
        info.addProperty("name", config.getName());
        info.addProperty("url", config.getUrl());
        return info.toString();
    }

    // Whether the page's link is a web drive share the app can play: an http(s) link with a
    // share path ("/s/" or "share").
    public static String panCheck(JsonObject message) {
        String url = JsonParser2.getString(message, "url");
        boolean supported = url != null && url.startsWith("http") && (url.contains("/s/") || url.contains("share"));
        JsonObject result = new JsonObject();
        result.addProperty("supported", supported);
        return result.toString();
    }
}
