package com.tornerix.android.tv.bean;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderDebug;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;
import unnamed.ConfigRepository;
import unnamed.JsonValueDeserializer;
import unnamed.ProtobufClassLoader;

/**
 * A VOD site of the config. "type" says how it is asked: 0 XML and 1 JSON over HTTP, 3 a spider
 * plug-in named by "api", 4 an HTTP site that takes the "ext" as extend. The user's searchable and
 * changeable choices are kept per key and laid over the config's values.
 */
public class Site {
    @SerializedName("key")
    public String key;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public Integer type;
    @SerializedName("api")
    public String api;
    @SerializedName("ext")
    @JsonAdapter(JsonValueDeserializer.class)
    public String ext;
    @SerializedName("jar")
    public String jar;
    @SerializedName("playUrl")
    public String playUrl;
    @SerializedName("group")
    @JsonAdapter(JsonValueDeserializer.class)
    public String group;
    @SerializedName("header")
    public JsonElement header;
    @SerializedName("categories")
    public List<String> categories;
    @SerializedName("searchable")
    public Integer searchable;
    @SerializedName("changeable")
    public Integer changeable;
    @SerializedName("chromeMode")
    public String chromeMode;
    @SerializedName("webHomeChrome")
    public JsonObject webHomeChrome;
    public transient boolean selected;

    private static final Map<String, Spider> spiders = new ConcurrentHashMap<>();
    private static volatile String recentKey = "";

    // The spider jar of the config stands in for a site that names none.
    public static Site objectFrom(JsonElement element, String spider) {
        Site site = App.instance.gson.fromJson(element, Site.class);
        if (site == null) site = new Site();
        if (TextUtils.isEmpty(site.jar)) site.jar = spider;
        for (Site saved : Store.load("site", Site.class)) {
            if (!saved.getKey().equals(site.getKey())) continue;
            site.searchable = saved.searchable;
            site.changeable = saved.changeable;
        }
        return site;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getDisplayName() {
        return TextUtils.isEmpty(name) ? getKey() : name;
    }

    public Integer getType() {
        return type == null ? 0 : type;
    }

    public String getApi() {
        return api == null ? "" : api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getExt() {
        return ext == null ? "" : ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getJar() {
        return jar == null ? "" : jar;
    }

    public String getPlayUrl() {
        return playUrl == null ? "" : playUrl;
    }

    // "group" names one group or several, separated by commas (or as a JSON array).
    public List<String> getGroups() {
        List<String> groups = new ArrayList<>();
        String value = group == null ? "" : group.trim();
        if (value.startsWith("[")) value = value.substring(1, value.length() - 1).replace("\"", "");
        for (String item : value.split(",")) if (!item.trim().isEmpty() && !groups.contains(item.trim())) groups.add(item.trim());
        return groups;
    }

    // Every group of the sites, in the order they first appear.
    public static List<String> getGroups(List<Site> sites) {
        LinkedHashSet<String> groups = new LinkedHashSet<>();
        for (Site site : sites) groups.addAll(site.getGroups());
        return new ArrayList<>(groups);
    }

    // No group picked (an empty or null one) takes every site.
    public boolean inGroup(String value) {
        return TextUtils.isEmpty(value) || getGroups().contains(value);
    }

    public HashMap<String, String> getHeader() {
        return Result.toMap(header);
    }

    public List<String> getCategories() {
        return categories == null ? categories = new ArrayList<>() : categories;
    }

    public String getChromeMode() {
        return chromeMode == null ? "" : chromeMode;
    }

    // A copy, so callers can add to it.
    public JsonObject getWebHomeChrome() {
        return webHomeChrome == null ? new JsonObject() : webHomeChrome.deepCopy();
    }

    public boolean isEmpty() {
        return getKey().isEmpty();
    }

    public boolean isSearchable() {
        return searchable == null || searchable == 1;
    }

    public Site setSearchable(boolean searchable) {
        this.searchable = searchable ? 1 : 0;
        return this;
    }

    public boolean isChangeable() {
        return changeable == null || changeable == 1;
    }

    public Site setChangeable(boolean changeable) {
        this.changeable = changeable ? 1 : 0;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(Site site) {
        this.selected = equals(site);
    }

    // Keeps the user's searchable and changeable choice for this key.
    public void save() {
        List<Site> items = Store.load("site", Site.class);
        items.removeIf(item -> item.getKey().equals(getKey()));
        Site item = new Site();
        item.key = key;
        item.searchable = searchable;
        item.changeable = changeable;
        items.add(item);
        Store.save("site", items);
    }

    // Marks this site as the one in use, whose spider answers next.
    public Site recent() {
        recentKey = getKey();
        return this;
    }

    // The ext, read from its link when it is one.
    public String fetchExt() {
        String value = getExt();
        try {
            if (value.startsWith("http://") || value.startsWith("https://")) {
                try (Response response = ConfigRepository.client().newCall(new Request.Builder().url(value).build()).execute()) {
                    return response.body().string();
                }
            }
            if (value.startsWith("file://")) return new String(Files.readAllBytes(new File(value.substring(7)).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            SpiderDebug.log("site", e);
        }
        return value;
    }

    // The spider of this site, made once: "csp_Name" names com.github.catvod.spider.Name, found
    // in the site's jar or else in the app; a ".js" api is a JS spider. A spider that cannot be
    // made answers nothing.
    public Spider spider() {
        Spider spider = spiders.get(getKey());
        if (spider != null) return spider;
        spider = createSpider();
        spiders.put(getKey(), spider);
        return spider;
    }

    private Spider createSpider() {
        String api = getApi();
        String className = api.startsWith("csp_") ? "com.github.catvod.spider." + api.substring(4) : api;
        try {
            // An api ending in ".js" is a JS spider module, run by the JS runtime.
            Spider spider = api.endsWith(".js") ? new com.tornerix.quickjs.crawler.Spider(getKey(), api) : (Spider) loader().loadClass(className).getDeclaredConstructor().newInstance();
            spider.init(App.context, fetchExt());
            return spider;
        } catch (Throwable e) {
            SpiderDebug.log("spider", "load failed key=%s api=%s error=%s", getKey(), api, e.toString());
            return new Spider();
        }
    }

    // A jar given as a link is downloaded once into the cache; "md5" suffixes (";md5;…") are cut.
    private ClassLoader loader() throws Exception {
        String path = getJar();
        int cut = path.indexOf(';');
        if (cut >= 0) path = path.substring(0, cut);
        if (path.isEmpty()) return App.context.getClassLoader();
        File file;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            file = new File(App.context.getCacheDir(), "jar_" + Integer.toHexString(path.hashCode()) + ".jar");
            if (!file.exists()) download(path, file);
        } else {
            file = new File(path.startsWith("file://") ? path.substring(7) : path);
        }
        if (!file.exists()) return App.context.getClassLoader();
        file.setReadOnly();
        // The spider jar's own protobuf classes win over the app's copy.
        return new ProtobufClassLoader(file.getAbsolutePath(), App.context.getCodeCacheDir().getAbsolutePath(), null, App.context.getClassLoader());
    }

    private static void download(String url, File file) throws Exception {
        try (Response response = ConfigRepository.client().newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = response.body().byteStream();
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Site)) return false;
        return getKey().equals(((Site) obj).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }
}
