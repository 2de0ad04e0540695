package com.tornerix.android.tv.lab;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornerix.android.tv.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The lab's own settings file ("lab"), its worker thread and the per-tool command overrides
 * ("cmd_overrides_" + tool name, a JSON map of command id to command text).
 */
public class LabSettings {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final ExecutorService EXECUTOR = executor;
    public final Gson gson = new Gson();
    // The shell a picked result runs in.
    public String mode = "sh";

    public static SharedPreferences prefs() {
        return App.context.getSharedPreferences("lab", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return prefs();
    }

    public static boolean isGlobalProxyEnabled() {
        return prefs().getBoolean("global_proxy", false);
    }

    public static int getGlobalProxyPort() {
        return prefs().getInt("global_proxy_port", 7890);
    }

    // The lab proxy's port when none is set.
    public static int defaultPort() {
        return 7890;
    }

    public Map<String, String> overrides(String name) {
        Map<String, String> map = gson.fromJson(prefs().getString("cmd_overrides_" + name, "{}"), new TypeToken<HashMap<String, String>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }
}
