package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsed preview of a login state file: a JSON array shows as a list of its elements, any
 * other text in an editor. Only whole, valid JSON objects may be edited and saved.
 */
public final class LoginStatePreview {
    // Longer text is cut to this many characters and shown read-only.
    public static final int MAX_CHARS = 200000;

    public final LoginStateData state;
    public final boolean isArray;
    public final List items;
    public final boolean saveable;

    public LoginStatePreview(LoginStateData state, boolean isArray, List items, boolean saveable) {
        this.state = state;
        this.isArray = isArray;
        this.items = items;
        this.saveable = saveable;
    }

    public static LoginStatePreview parse(String text) {
        if (text == null) text = "";
        boolean truncated = text.length() > MAX_CHARS;
        JsonElement json = null;
        if (!truncated) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                json = null;
            }
        }
        boolean isArray = json != null && json.isJsonArray();
        List items = new ArrayList();
        if (isArray) for (JsonElement element : json.getAsJsonArray()) items.add(element.toString());
        boolean editable = json != null && json.isJsonObject();
        String content = truncated ? text.substring(0, MAX_CHARS)
                : editable ? new GsonBuilder().setPrettyPrinting().create().toJson(json) : text;
        String summary = (isArray ? "JSON 数组 · " + items.size() + " 项" : editable ? "JSON 对象" : "文本")
                + " · " + text.length() + " 字符";
        return new LoginStatePreview(new LoginStateData(summary, content, truncated, editable), isArray, items, editable);
    }
}
