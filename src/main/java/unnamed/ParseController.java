package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Result;

import java.util.ArrayList;
import java.util.Map;

/**
 * Finds the real media address of a result that needs parsing, with the selected parse of the
 * config: a web parse (type 0) opens the page in a hidden ParseWebView and takes the first media
 * request it makes; a JSON parse (other types) asks the parse address and reads "url" from the
 * answer. The address found goes to the listener (the player, when it is one), once.
 */
public final class ParseController {
    public final PlayerController player;
    public final ArrayList webViews = new ArrayList();
    public Listener listener;
    // Where the parse's events go, when it has one; flushed before the controller stops.
    public EventSink sink;
    public Result result;
    public volatile boolean stopped;

    public ParseController(PlayerController player) {
        this.player = player;
        if (player instanceof Listener) listener = (Listener) player;
    }

    // Parses the result's address; useParse picks the selected parse even when the site did not
    // ask for one.
    public void start(Result result, boolean useParse) {
        this.result = result;
        Parse parse = AppState.instance.parse;
        if (parse == null && !AppState.instance.parses.isEmpty()) parse = AppState.instance.parses.get(0);
        if (parse == null) {
            fail();
            return;
        }
        Parse selected = parse;
        TaskExecutor.execute(() -> parse(selected, result.getFlag(), useParse));
    }

    public void parse(Parse parse, String flag, boolean useParse) {
        if (stopped || result == null) return;
        String url = result.getUrl().v();
        if (parse.getType() != null && parse.getType() == 0) {
            App.post(() -> {
                if (stopped) return;
                ParseWebView webView = new ParseWebView(App.instance);
                webView.start(result.getKey(), flag, parse.getHeader(), parse.getUrl() + url, null, this, true);
                webViews.add(webView);
            });
            return;
        }
        try {
            JsonObject answer = JsonParser.parseString(HttpClients.getString(parse.getUrl() + url)).getAsJsonObject();
            String real = answer.has("url") ? answer.get("url").getAsString() : "";
            if (TextUtils.isEmpty(real)) fail();
            else App.post(() -> onParsed(real, flag, parse.getHeader()));
        } catch (Exception e) {
            fail();
        }
    }

    // The address was found: the listener gets it once, then the parse ends.
    public void onParsed(String url, String flag, Map<String, String> headers) {
        if (stopped) return;
        if (listener != null) listener.onParsed(url, flag, headers);
        finish();
    }

    public void fail() {
        App.post(() -> {
            if (stopped) return;
            if (listener != null) listener.onParsed("", result == null ? "" : result.getFlag(), null);
            finish();
        });
    }

    public void finish() {
        stop();
    }

    // Ends the parse: the web views stop loading and are released on the main thread.
    public void stop() {
        stopped = true;
        ArrayList views = new ArrayList(webViews);
        webViews.clear();
        App.post(() -> {
            for (Object view : views) ((ParseWebView) view).release();
        });
    }

    /**
     * Receives the parsed address (empty when the parse failed) with its request headers.
     */
    public interface Listener {
        void onParsed(String url, String flag, Map<String, String> headers);
    }
}
