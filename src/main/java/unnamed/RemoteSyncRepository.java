/*
 * Keeps the remote sync configs as one JSON list in preferences and runs the sync for them. Each
 * change reads the whole list, edits it and writes it back under the class lock, so concurrent
 * updates do not drop each other's writes. sync itself holds no lock while it talks to the server;
 * it posts the local playback records a config allows to the config's URL, hands the newer
 * returned records to History.sync, and writes counts, time and error back through update.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The remote sync configs for playback records, kept as JSON under "remote_sync_configs", and the
 * sync itself: the local records are posted to the config's URL and the records the server sends
 * back are taken in where newer.
 */
public final class RemoteSyncRepository {
    private static final String KEY = "remote_sync_configs";

    private RemoteSyncRepository() {
    }

    public static synchronized List<RemoteSyncConfig> getConfigs() {
        // Each call parses a fresh list, so callers may change it freely; a missing key reads as
        // "[]", and a stored JSON null becomes an empty list.
        List<RemoteSyncConfig> items = App.instance.gson.fromJson(Prefs.getString(KEY, "[]"), new TypeToken<List<RemoteSyncConfig>>() {}.getType());
        return items == null ? new ArrayList<>() : items;
    }

    private static synchronized void save(List<RemoteSyncConfig> items) {
        Prefs.put(App.instance.gson.toJson(items), KEY);
    }

    // "已启用 N", counting the configs that are enabled and complete.
    public static String getStatus() {
        int active = 0;
        for (RemoteSyncConfig item : getConfigs()) if (item.enabled && item.isComplete()) active++;
        return "已启用 " + active;
    }

    // Replaces the stored config with the same id, or adds it.
    public static synchronized void update(RemoteSyncConfig config) {
        List<RemoteSyncConfig> items = getConfigs();
        for (int i = 0; i < items.size(); i++) {
            // TextUtils.equals treats two null ids as equal, and only the first match is replaced.
            if (TextUtils.equals(items.get(i).id, config.id)) {
                items.set(i, config);
                save(items);
                return;
            }
        }
        items.add(config);
        save(items);
    }

    public static synchronized void delete(RemoteSyncConfig config) {
        List<RemoteSyncConfig> items = getConfigs();
        // Every entry with that id goes; with no match the unchanged list is still written.
        items.removeIf(item -> TextUtils.equals(item.id, config.id));
        save(items);
    }

    // Syncs every enabled, complete config with this name; each keeps its own result or error.
    public static void sync(String name) {
        for (RemoteSyncConfig config : getConfigs()) {
            // Several configs may share one name; each syncs in turn, and a failure in one does
            // not stop the next.
            if (!TextUtils.equals(config.name, name) || !config.enabled || !config.isComplete()) continue;
            try {
                syncConfig(config);
                config.lastError = "";
            } catch (Exception e) {
                // Without a message the class name is kept, so a bare IOException is stored as
                // "IOException".
                config.lastError = TextUtils.isEmpty(e.getMessage()) ? e.getClass().getSimpleName() : e.getMessage();
            }
            // Stamped after success and failure alike.
            config.lastSyncTime = System.currentTimeMillis();
            // The whole config as read at the start of sync replaces the stored entry with the
            // same id.
            update(config);
        }
    }

    private static void syncConfig(RemoteSyncConfig config) throws Exception {
        // Only the records of the allowed sites go out, newest first, at most maxSize when set.
        JsonArray local = new JsonArray();
        for (History history : History.get()) {
            if (!config.matches(history.getSiteKey())) continue;
            // The limit is checked before adding, so maxSize 2 stops after two records; 0 or less
            // means no limit.
            if (config.maxSize > 0 && local.size() >= config.maxSize) break;
            local.add(App.instance.gson.toJsonTree(history));
        }
        JsonObject body = new JsonObject();
        body.add("items", local);
        Request.Builder request = new Request.Builder().url(config.url).post(RequestBody.create(body.toString(), MediaType.parse("application/json; charset=utf-8")));
        if (!TextUtils.isEmpty(config.token)) request.header("Authorization", "Bearer " + config.token);
        // timeout is in seconds: 30 gives 30000 ms, and 0 or less falls back to 15000 ms.
        long timeout = config.timeout > 0 ? config.timeout * 1000L : 15000L;
        try (Response response = ConfigRepository.client(timeout).newCall(request.build()).execute()) {
            // The exception reaches sync, which stores it as lastError, for example "HTTP 500".
            if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
            JsonElement json = JsonParser.parseString(response.body().string());
            // Accepts either an object with an "items" array or a bare array; any other JSON
            // counts as no records.
            JsonArray remote = json.isJsonObject() && json.getAsJsonObject().has("items") ? json.getAsJsonObject().getAsJsonArray("items") : json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
            int added = 0, updated = 0, skipped = 0, failed = 0;
            List<History> incoming = new ArrayList<>();
            for (JsonElement element : remote) {
                try {
                    History item = App.instance.gson.fromJson(element, History.class);
                    // A record with no key, or from a site the config does not allow, is skipped.
                    if (item == null || TextUtils.isEmpty(item.key) || !config.matches(item.getSiteKey())) {
                        skipped++;
                        continue;
                    }
                    History old = History.find(item.getKey());
                    // Only a strictly newer createTime counts: local 100 and remote 120 is an
                    // update, while remote 100 is skipped.
                    if (old == null) added++;
                    else if (old.createTime < item.createTime) updated++;
                    else {
                        skipped++;
                        continue;
                    }
                    incoming.add(item);
                } catch (Exception e) {
                    // A record that fails to parse is counted and the loop moves on to the next
                    // one.
                    failed++;
                }
            }
            History.sync(incoming);
            // Each element lands in exactly one counter, so lastTotal equals added + updated +
            // skipped + failed; 10 items might split as 3, 2, 4 and 1.
            config.lastTotal = remote.size();
            config.lastAdded = added;
            config.lastUpdated = updated;
            config.lastSkipped = skipped;
            config.lastFailed = failed;
        }
    }
}
