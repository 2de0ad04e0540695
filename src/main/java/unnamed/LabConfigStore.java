package unnamed;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabSettings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The lab config: the tools of the lab as JSON, {"url": where it reloads from, "items": [...]}
 * (a bare array of tools is taken too), kept in the lab settings ("config"). It is shared as a
 * link "VodPlusLabConfig://" followed by the Base64 of the JSON.
 */
public final class LabConfigStore {
    public static final LabConfigStore INSTANCE = new LabConfigStore();
    public static final String SCHEME = "VodPlusLabConfig://";
    private final Gson gson = new Gson();

    // Takes the tools of an imported config in: a tool of the same name is replaced, others are
    // added; text that is no JSON object or array is not taken.
    public boolean importConfig(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject() && !element.isJsonArray()) return false;
            JsonObject imported = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            if (element.isJsonArray()) imported.add("items", element);
            JsonObject config = config();
            JsonArray items = config.has("items") && config.get("items").isJsonArray() ? config.getAsJsonArray("items") : new JsonArray();
            JsonElement added = imported.get("items");
            if (added != null && added.isJsonArray()) {
                for (JsonElement item : added.getAsJsonArray()) {
                    String name = item.isJsonObject() && item.getAsJsonObject().has("name") ? item.getAsJsonObject().get("name").getAsString() : null;
                    for (int i = items.size() - 1; i >= 0; i--) {
                        JsonElement old = items.get(i);
                        if (name != null && old.isJsonObject() && old.getAsJsonObject().has("name") && name.equals(old.getAsJsonObject().get("name").getAsString())) items.remove(i);
                    }
                    items.add(item);
                }
            }
            for (String key : imported.keySet()) if (!key.equals("items")) config.add(key, imported.get(key));
            config.add("items", items);
            LabSettings.prefs().edit().putString("config", config.toString()).apply();
            return true;
        } catch (Exception e) {
            Log.w("LabConfig", "invalid config", e);
            return false;
        }
    }

    public JsonObject config() {
        try {
            JsonElement element = JsonParser.parseString(LabSettings.prefs().getString("config", "{}"));
            if (element.isJsonObject()) return element.getAsJsonObject();
            JsonObject object = new JsonObject();
            if (element.isJsonArray()) object.add("items", element);
            return object;
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    public List<LabModels.Item> items() {
        JsonElement items = config().get("items");
        if (items == null || !items.isJsonArray()) return new ArrayList<>();
        List<LabModels.Item> list = gson.fromJson(items, new TypeToken<List<LabModels.Item>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public LabModels.Item find(String name) {
        for (LabModels.Item item : items()) if (item.name != null && item.name.equals(name)) return item;
        return null;
    }

    // The config again from its "url"; a config without one stays as it is.
    public void reload() throws IOException {
        JsonElement url = config().get("url");
        if (url == null || !url.isJsonPrimitive() || url.getAsString().isEmpty()) return;
        JsonElement fetched = JsonParser.parseString(HttpClients.getString(url.getAsString()));
        if (fetched.isJsonArray()) {
            JsonObject object = new JsonObject();
            object.add("items", fetched);
            fetched = object;
        }
        if (fetched.isJsonObject() && !fetched.getAsJsonObject().has("url")) fetched.getAsJsonObject().add("url", url);
        importConfig(fetched.toString());
    }

    // The share link of the config, or of one tool of it when item is given.
    public String exportCode(LabModels.Item item) {
        JsonObject config = config();
        if (item != null) {
            JsonArray one = new JsonArray();
            one.add(gson.toJsonTree(item));
            config = new JsonObject();
            config.add("items", one);
        }
        return SCHEME + Base64.encodeToString(config.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
