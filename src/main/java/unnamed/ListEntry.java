package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.bean.Site;

/**
 * One entry of the custom CSP list: a site, a live source, a web home page or another spider
 * kind, kept as the JSON object it is stored as. Setters mark the entry pending until commit
 * checks it.
 */
public class ListEntry {
    public static final String KIND_SITE = "site";
    public static final String KIND_LIVE = "live";
    public static final String KIND_WEB_HOME = "webhome";
    // Form modes of the editor (selection codes).
    public static final String MODE_FORM = "form";
    public static final String MODE_ADVANCED = "advanced";
    public static final String MODE_JSON = "json";

    public final JsonObject data;
    public final String kind;
    // Set by commit when the extensions text is not JSON.
    public boolean extensionsInvalid;
    // Edited since the last commit.
    public boolean pending;
    // The entry as JSON text while it is edited as text; commit reads it back (jsonInvalid when it
    // is no JSON object).
    public String jsonText;
    public boolean jsonInvalid;
    public String selection = "";
    public String selectionCode = MODE_FORM;
    public String jsonKey = "";

    public ListEntry(String kind, JsonObject data) {
        this.kind = TextUtils.isEmpty(kind) ? KIND_SITE : kind;
        this.data = data == null ? new JsonObject() : data;
    }

    private String text(String key) {
        JsonElement value = data.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private int number(String key) {
        JsonElement value = data.get(key);
        return value == null || !value.isJsonPrimitive() ? 0 : value.getAsInt();
    }

    private void put(String key, String value) {
        data.addProperty(key, value);
        pending = true;
    }

    private void put(String key, Number value) {
        data.addProperty(key, value);
        pending = true;
    }

    /** The stored value under key as text ("" when absent). */
    public String find(String key) {
        return text(key);
    }

    public String getKind() { return kind; }
    public boolean isLive() { return KIND_LIVE.equals(kind); }
    public boolean isWebHome() { return KIND_WEB_HOME.equals(kind); }
    public boolean isOther() { return !KIND_SITE.equals(kind) && !isLive() && !isWebHome(); }

    public String getName() { return text("name"); }
    public String getType() { return text("type"); }
    public String getKey() { return text("key"); }
    public String getApi() { return text("api"); }
    public String getUrl() { return text("url"); }
    public String getHomePage() { return text("homePage"); }
    public String getExtensions() { return text("ext"); }
    public String getAddress() { return text("api"); }
    public int getPlayerType() { return number("playerType"); }
    public JsonElement getArgs() { return data.get("args"); }

    /** The site this entry describes. */
    public Site getSite() {
        return new Gson().fromJson(data, Site.class);
    }

    public Site resolve() {
        return getSite();
    }

    /** A local entry points at a file on the device. */
    public boolean isLocal() {
        String url = getUrl();
        return url.startsWith("file:") || url.startsWith("/");
    }

    public boolean isLocked() { return data.has("locked") && data.get("locked").getAsBoolean(); }
    public boolean isActive() { return !data.has("disabled") || !data.get("disabled").getAsBoolean(); }

    /** Each kind needs its own address: the live URL, the home page, the args, or key and API. */
    public boolean isComplete() {
        if (isLive()) return !TextUtils.isEmpty(getUrl());
        if (isWebHome()) return !TextUtils.isEmpty(getHomePage());
        if (isOther()) return getArgs() != null && !getArgs().isJsonNull();
        return !TextUtils.isEmpty(getKey()) && !TextUtils.isEmpty(getApi());
    }

    public boolean isReady() { return isComplete(); }
    public boolean isValid() { return isComplete() && !extensionsInvalid; }
    public boolean isPending() { return pending; }

    // Only web home pages carry extensions.
    public boolean hasExtensions() { return isWebHome(); }

    /** Checks the edited entry: its JSON text must be an object, extensions empty or JSON. */
    public void commit() {
        if (jsonText != null) {
            try {
                JsonObject edited = JsonParser.parseString(jsonText).getAsJsonObject();
                for (String key : new java.util.ArrayList<>(data.keySet())) data.remove(key);
                for (String key : edited.keySet()) data.add(key, edited.get(key));
                jsonInvalid = false;
            } catch (RuntimeException e) {
                jsonInvalid = true;
                return;
            }
        }
        String ext = getExtensions();
        boolean invalid = false;
        if (!TextUtils.isEmpty(ext)) {
            try {
                JsonParser.parseString(ext);
            } catch (RuntimeException e) {
                invalid = true;
            }
        }
        extensionsInvalid = invalid;
        pending = false;
    }

    public String getSelection() { return selection; }

    public void setSelection(String code, String name) {
        selectionCode = code;
        selection = name;
    }

    public boolean isForm() { return MODE_FORM.equals(selectionCode); }
    public boolean isAdvanced() { return MODE_ADVANCED.equals(selectionCode); }
    public boolean isJson() { return MODE_JSON.equals(selectionCode); }

    public String getJsonKey() { return jsonKey; }
    public JsonElement getJsonValue() { return data.get(jsonKey); }

    public void setJsonValue(JsonElement value, String key) {
        jsonKey = key;
        data.add(key, value);
        pending = true;
    }

    public void setName(String v) { put("name", v); }
    public void setTitle(String v) { put("title", v); }
    public void setAddress(String v) { put("api", v); }
    public void setHeader(String v) { put("header", v); }
    public void setReferer(String v) { put("referer", v); }
    public void setUserAgent(String v) { put("userAgent", v); }
    public void setCookie(String v) { put("cookie", v); }
    public void setProxy(String v) { put("proxy", v); }
    public void setCategory(String v) { put("category", v); }
    public void setVersion(String v) { put("version", v); }
    public void setSearchPath(String v) { put("searchPath", v); }
    public void setPlayPath(String v) { put("playPath", v); }
    public void setDetailPath(String v) { put("detailPath", v); }
    public void setParams(String v) { put("params", v); }
    public void setJar(String v) { put("jar", v); }
    public void setExtensions(String v) { put("ext", v); }
    public void setTimeout(Integer v) { put("timeout", v); }
    public void setInterval(int v) { put("interval", v); }
    public void setSearchable(int v) { put("searchable", v); }
    public void setQuickSearch(int v) { put("quickSearch", v); }
    public void setChangeable(int v) { put("changeable", v); }
    public void setFilterable(int v) { put("filterable", v); }

    public String getId() { return text("id"); }
    public void setId(String v) { put("id", v); }
    public void setKey(String v) { put("key", v); }
    public void setApi(String v) { put("api", v); }
    public void setExt(String v) { setExtensions(v); }
    public void setType(int v) { put("type", v); }

    // Made in the editor, not recognized from a config.
    public void markCustom() {
        data.addProperty("custom", true);
        pending = true;
    }

    // Nothing to reach: no key, no API, no address and no home page.
    public boolean isBlank() {
        return TextUtils.isEmpty(getKey()) && TextUtils.isEmpty(getApi()) && TextUtils.isEmpty(getUrl()) && TextUtils.isEmpty(getHomePage());
    }

    public Site toSite() {
        return getSite();
    }

    public void setBuiltIn(boolean v) {
        data.addProperty("builtIn", v);
        pending = true;
    }
}
