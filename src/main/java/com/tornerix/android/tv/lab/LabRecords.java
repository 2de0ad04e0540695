package com.tornerix.android.tv.lab;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The last exit code of each lab command, keyed as "tool name/command id", kept in the lab
 * settings ("records").
 */
public class LabRecords {
    private static final Gson gson = new Gson();

    private static synchronized Map<String, Integer> load() {
        Map<String, Integer> map = gson.fromJson(LabSettings.prefs().getString("records", "{}"), new TypeToken<HashMap<String, Integer>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }

    private static synchronized void store(Map<String, Integer> map) {
        LabSettings.prefs().edit().putString("records", gson.toJson(map)).apply();
    }

    public static synchronized void put(String key, int exitCode) {
        Map<String, Integer> map = load();
        map.put(key, exitCode);
        store(map);
    }

    // The last exit code, or null when the command never finished.
    public static synchronized Integer get(String key) {
        return load().get(key);
    }

    public static synchronized Set<String> keys() {
        return load().keySet();
    }

    public static synchronized void remove(String key) {
        Map<String, Integer> map = load();
        if (map.remove(key) != null) store(map);
    }
}
