package com.tornerix.android.tv.bean;

import com.tornerix.android.tv.App;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.Prefs;

/**
 * The saved site choice of a reader (novel or comic), kept as a JSON list under a settings key.
 */
abstract class SourceConfig {
    public List<String> enabledSites;

    void load(String key) {
        String json = Prefs.getString(key, "");
        if (json.isEmpty()) return;
        enabledSites = App.instance.gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    void save(String key, List<String> sites) {
        enabledSites = new ArrayList<>(sites);
        Prefs.put(App.instance.gson.toJson(enabledSites), key);
    }

    public boolean isConfigured() {
        return enabledSites != null;
    }

    public List<String> getEnabledSites() {
        return enabledSites == null ? new ArrayList<>() : enabledSites;
    }

    // The site of the current config whose key, name or shown name is the text.
    static Site find(String text) {
        String value = text == null ? "" : text.trim();
        for (Object item : AppState.instance.getSites()) {
            Site site = (Site) item;
            if (site.getKey().equals(value) || site.getName().equals(value) || site.getDisplayName().equals(value)) return site;
        }
        return null;
    }
}
