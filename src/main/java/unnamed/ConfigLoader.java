/*
 * Loads an app configuration from JSON sources and keeps the current Config for each type of
 * loader. The static load picks a loader, stores the config, forces a reload and calls startTask.
 * startTask cancels any unfinished earlier task and submits a new one tagged with an increasing
 * request id. The synchronized load does the actual work in this order: prepare, a default config
 * if none is set, ConfigManager preparation, applyConfig, then onLoaded. getJsonArray and
 * parseJsonArray turn fields that hold either inline objects or URLs into one flat array.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.bean.Config;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public abstract class ConfigLoader {

    public volatile Config config;
    public boolean forceReload;
    public volatile Future2 loadFuture;
    public final AtomicInteger requestCounter = new AtomicInteger(0);

    /**
     * Fetches the URL after UrlHelper conversion and parses the body. A body that is not an array,
     * a network failure and bad JSON all give an empty array instead of an exception.
     */
    public static JsonArray parseJsonArray(String str) {
        try {
            JsonElement q0 = JsonParser.parseString(HttpClients.getString(UrlHelper.convert(str)));
            if (q0.isJsonArray()) {
                return q0.getAsJsonArray();
            }
            return new JsonArray();
        } catch (Exception e2) {
            return new JsonArray();
        }
    }

    /**
     * A missing key or an object value gives an empty array, and a string value is fetched as a
     * URL first. Inside the array, string entries are fetched and their contents appended, while
     * objects are kept as they are. For example, ["u", {..}] yields the entries found at u
     * followed by that object; nested arrays are dropped.
     */
    public static JsonArray getJsonArray(JsonObject jsonObject, String str) {
        if (!jsonObject.has(str)) {
            return new JsonArray();
        }
        JsonElement jsonElement = jsonObject.get(str);
        if (jsonElement.isJsonObject()) {
            return new JsonArray();
        }
        if (jsonElement.isJsonPrimitive()) {
            jsonElement = parseJsonArray(jsonElement.getAsString());
        }
        JsonArray jsonArray = new JsonArray();
        Iterator<JsonElement> it = jsonElement.getAsJsonArray().iterator();
        while (it.hasNext()) {
            JsonElement next = it.next();
            if (next.isJsonPrimitive()) {
                jsonArray.addAll(parseJsonArray(next.getAsString()));
            } else if (next.isJsonObject()) {
                jsonArray.add(next);
            }
        }
        return jsonArray;
    }

    /**
     * toMap is given a merge function, so duplicate keys are settled by it instead of raising an
     * exception. The merged map is added into the shared HttpClients mappings.
     */
    public static void putConfigs(ArrayList arrayList) {
        HttpClients.getInstance().mappings.putAll((Map) arrayList.stream().filter(new FilterFunction(4)).map(new MapFunction(22)).filter(new FilterFunction(3)).collect(Collectors.toMap(new MapFunction(23), new MapFunction(24), new MergeFunction(4))));
    }

    /**
     * Loads the config with the loader of its type (0 VOD, 1 live, 2 wall) and reports to the
     * callback.
     */
    public static void load(Config config, ResultCallback3 callback) {
        ConfigLoader loader = config.getType() == 1 ? LiveConfigFactory.INSTANCE : config.getType() == 2 ? WallConfigFactory.INSTANCE : AppState.instance;
        loader.config = config;
        loader.forceReload = true;
        loader.startTask(callback);
    }

    public abstract Config createDefaultConfig();

    public abstract String getType();

    public abstract boolean isCached();

    public void onLoaded() {
    }

    public void prepare() {
    }

    public abstract void applyConfig(Config config) throws Exception;

    public abstract void clear();

    /**
     * A default config is created on every call while none is set. It is not stored.
     */
    // Runs the callback on the main thread, after the change, so listeners hear of it.
    public void notifyChanged(Runnable callback) {
        com.tornerix.android.tv.App.post(callback);
    }

    public final Config getConfig() {
        if (this.config == null) {
            return createDefaultConfig();
        }
        return this.config;
    }

    public final void startTask(ResultCallback3 consumer) {
        prepare();
        // Each call takes a new id. An earlier task still running is cancelled with interruption
        // before loadFuture is replaced, and consumer.start() runs only after the new task is
        // submitted.
        final int requestId = requestCounter.incrementAndGet();
        if (this.loadFuture != null && !this.loadFuture.isDone()) {
            this.loadFuture.cancel(true);
        }
        this.loadFuture = DelayedExecutor.submit(new DispatchTask6(this, requestId, consumer, 0));
        consumer.start();
    }

    public final boolean needsReload(String str) {
        // True when a reload is forced, when no config or URL is set, or when str equals the
        // current URL. For example, with forceReload false and the URL "a", passing "b" gives
        // false.
        return this.forceReload || this.config == null || TextUtils.isEmpty(this.config.getUrl()) || str.equals(this.config.getUrl());
    }

    /**
     * Does nothing when isCached is true. Unlike getConfig, this stores the default config it
     * makes. Any Throwable is printed and swallowed, so onLoaded is not reached when applyConfig
     * fails.
     */
    public synchronized void load() {
        try {
            if (!isCached()) {
                prepare();
                if (this.config == null) {
                    this.config = createDefaultConfig();
                }
                ConfigManager.instance.prepare();
                applyConfig(this.config);
                onLoaded();
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }
}
