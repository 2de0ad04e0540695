package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Site;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The VOD config in use: its sites, parsers and play flags, and the home site. Loading reads the
 * config JSON from its address ("sites", "parses", "flags", "spider", "logo", "danmaku", "doh",
 * "hosts"); the last JSON read is kept with the config, so it still opens when the address cannot
 * be reached.
 */
public class HistoryRepository extends ConfigLoader {
    public final List<Site> sites = new ArrayList<>();
    public final List<Parse> parses = new ArrayList<>();
    public final List<String> flags = new ArrayList<>();
    // The DoH servers the config offers ("doh").
    public final List<DnsConfig> doh = new ArrayList<>();
    public Site site;
    public Parse parse;
    public Object value;

    // The id of the VOD config in use; history and favourites are kept per config.
    public static int getKey() {
        return AppState.instance.getConfig().getId();
    }

    public static int database() {
        return getKey();
    }

    public static int getUserId() {
        return getKey();
    }

    // Loads the config on the loader's worker and reports to the callback.
    public static void load(Config config, ResultCallback3 callback) {
        HistoryRepository repository = AppState.instance;
        repository.config = config;
        repository.forceReload = true;
        repository.startTask(callback);
    }

    // Makes the site of that key the home site, loading the stored config first when needed.
    public static void load(String key, ResultCallback3 callback) {
        HistoryRepository repository = AppState.instance;
        repository.ensureLoaded();
        Site found = repository.findSite(key);
        if (found.isEmpty()) {
            callback.error("");
            return;
        }
        repository.setHome(repository.getConfig(), found, true);
        callback.success();
    }

    public static void saveConfig(Config config, ResultCallback3 callback) {
        load(config, callback);
    }

    public static void post(Config config, ResultCallback3 callback) {
        load(config, callback);
    }

    @Override
    public Config createDefaultConfig() {
        return Config.vod();
    }

    @Override
    public String getType() {
        return "vod";
    }

    @Override
    public boolean isCached() {
        return !sites.isEmpty();
    }

    // Ends a load (the loader's task calls it): later loads follow needsReload again.
    @Override
    public void clear() {
        forceReload = false;
    }

    // Drops the loaded sites, parsers and flags, so the next load reads the config again.
    public void reset() {
        clearData();
    }

    private void clearData() {
        sites.clear();
        parses.clear();
        flags.clear();
        doh.clear();
        site = null;
        parse = null;
    }

    public Config current() {
        return getConfig();
    }

    public Config get() {
        return getConfig();
    }

    public void ensureLoaded() {
        load();
    }

    @Override
    public void applyConfig(Config config) throws Exception {
        String json;
        try {
            json = read(config.getUrl());
            config.json = json;
        } catch (Exception e) {
            if (TextUtils.isEmpty(config.json)) throw e;
            json = config.json;
        }
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        String spider = object.has("spider") ? object.get("spider").getAsString() : "";
        List<Site> items = new ArrayList<>();
        for (JsonElement element : getJsonArray(object, "sites")) {
            Site item = Site.objectFrom(element, spider);
            if (!item.isEmpty() && !items.contains(item)) items.add(item);
        }
        List<Parse> parseItems = new ArrayList<>();
        for (JsonElement element : getJsonArray(object, "parses")) parseItems.add(App.instance.gson.fromJson(element, Parse.class));
        List<String> flagItems = new ArrayList<>();
        if (object.has("flags") && object.get("flags").isJsonArray()) {
            for (JsonElement element : object.getAsJsonArray("flags")) if (!flagItems.contains(element.getAsString())) flagItems.add(element.getAsString());
        }
        // Host mappings ("hosts": "host=target" strings) take effect in the app's DNS.
        ArrayList<String> hostItems = new ArrayList<>();
        if (object.has("hosts") && object.get("hosts").isJsonArray()) {
            for (JsonElement element : object.getAsJsonArray("hosts")) if (element.isJsonPrimitive()) hostItems.add(element.getAsString());
        }
        putConfigs(hostItems);
        List<DnsConfig> dohItems = new ArrayList<>();
        for (JsonElement element : getJsonArray(object, "doh")) dohItems.add(App.instance.gson.fromJson(element, DnsConfig.class));
        if (object.has("logo") && object.get("logo").isJsonPrimitive()) config.setLogo(object.get("logo").getAsString());
        config.danmaku = object.has("danmaku") && object.get("danmaku").isJsonPrimitive() ? object.get("danmaku").getAsString() : null;
        synchronized (this) {
            clearData();
            sites.addAll(items);
            parses.addAll(parseItems);
            flags.addAll(flagItems);
            doh.clear();
            doh.addAll(dohItems);
            setHome(config, findSite(config.getHome()).isEmpty() ? (sites.isEmpty() ? new Site() : sites.get(0)) : findSite(config.getHome()), false);
            if (!parses.isEmpty()) parse = parses.get(0);
        }
    }

    // Text of an http(s) address, a file:// path or a plain file path.
    private static String read(String url) throws Exception {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            try (Response response = ConfigRepository.client().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
                return response.body().string();
            }
        }
        String path = url.startsWith("file://") ? url.substring(7) : url.startsWith("file:/") ? url.substring(5) : url;
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    // The DoH choices: the system DNS first, then the config's servers.
    public ArrayList<DnsConfig> getDohList() {
        ArrayList<DnsConfig> items = new ArrayList<>();
        items.add(new DnsConfig(0));
        for (DnsConfig item : doh) if (!items.contains(item)) items.add(item);
        return items;
    }

    public List<Site> getSites() {
        return sites;
    }

    // The site of the key, or an empty site.
    public Site getSite(String key) {
        return findSite(key);
    }

    public Site findSite(String key) {
        for (Site item : sites) if (item.getKey().equals(key)) return item;
        return new Site();
    }

    public Site getSite() {
        return site == null ? new Site() : site;
    }

    public Site getHome() {
        return getSite();
    }

    public Site currentSite() {
        return getSite();
    }

    public String getSiteKey() {
        return getSite().getKey();
    }

    // Makes the site the home site and marks it selected; with save, the config remembers it.
    public void setHome(Config config, Site home, boolean save) {
        this.site = home;
        for (Site item : sites) item.setSelected(home);
        if (config == null) return;
        config.setHome(home.getKey());
        if (save) config.update();
    }

    public void selectSite(Config config, Site home, boolean save) {
        setHome(config, home, save);
    }
}
