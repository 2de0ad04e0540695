package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Word;

import java.util.ArrayList;

/**
 * Reports a broken state: fail throws, error, warn, report and unexpected write to the log, and show
 * puts the text in a toast. Instances are listeners handed on to others; kind picks which one.
 * Kinds 21, 22 and 23 parse the hot lists of the search screen (series, films, shows).
 */
public final class Logger2 implements ResponseParser, CodecSelector {
    public static final String[] HOT_KEYS = {"hot_tv", "hot_movie", "hot_variety"};

    public static final String TAG = "Logger2";

    public final int kind;

    public Logger2(int kind) {
        this.kind = kind;
    }

    // Kind 27, sent as event 26 to a controller's listeners: the first video frame was rendered.
    @Override
    public void invoke(Object listener) {
        ((androidx.media3.common.Player.Listener) listener).onRenderedFirstFrame();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void unexpected() {
        Log.w(TAG, "unexpected value");
    }

    /**
     * Reads the titles of a rank answer (its "data" list, or the first list inside "data"), keeps
     * them under the hot list's key for the next start and gives back the first ten.
     */
    @Override
    public ArrayList parseList(String response) {
        JsonElement data = com.google.gson.JsonParser.parseString(response).getAsJsonObject().get("data");
        JsonArray rows = new JsonArray();
        if (data != null && data.isJsonArray()) rows = data.getAsJsonArray();
        else if (data != null && data.isJsonObject()) {
            for (String key : data.getAsJsonObject().keySet()) {
                if (data.getAsJsonObject().get(key).isJsonArray()) {
                    rows = data.getAsJsonObject().getAsJsonArray(key);
                    break;
                }
            }
        }
        Word word = new Word();
        word.data = new ArrayList<>();
        for (JsonElement row : rows) {
            String title = row.isJsonObject() ? WordParser.extract(row.getAsJsonObject()) : "";
            if (!title.isEmpty()) word.data.add(Word.Data.create(title));
        }
        String json = App.instance.gson.toJson(word);
        Prefs.put(json, HOT_KEYS[Math.max(0, Math.min(2, kind - 21))]);
        return SearchFragment.parseWords(json);
    }

    // Shows the text briefly on the main thread.
    public static void show(String message) {
        App.post(() -> Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show());
    }
}
