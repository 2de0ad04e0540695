package unnamed;

import android.webkit.ValueCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Gets what a script run on a web-home page returned. Kind 1: the element snapshot for the
 * request log's inspector, shown in its detail view.
 */
public final class ScriptResultCallback implements ValueCallback<String> {
    public final int kind;
    public final RequestLog requestLog;

    public ScriptResultCallback(RequestLog requestLog, int kind) {
        this.kind = kind;
        this.requestLog = requestLog;
    }

    @Override
    public void onReceiveValue(String value) {
        // WebView hands the returned string over JSON-quoted.
        String text = value == null ? "" : value;
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonPrimitive()) text = element.getAsString();
        } catch (RuntimeException ignored) {
        }
        if (requestLog.binding != null) requestLog.binding.hintView.setText(text);
    }
}
