package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Site health: the status colours of the site list, the per-site statistics (keyed
 * "configId:siteKey", loaded once) and the recent errors, saved a moment after they change.
 */
public final class KeyParser {
    // Status colours: 1 healthy, 2 slow, 3 failing, 4 no data.
    public static final int a = Color.parseColor("#2E7D32");
    public static final int b = Color.parseColor("#F9A825");
    public static final int c = Color.parseColor("#C62828");
    public static final int d = Color.parseColor("#9E9E9E");
    public static final Map g = new HashMap();
    // Site key to its SiteStats of detail loads.
    public static final Map details = new HashMap();
    // Error text to how often it was seen.
    public static final LinkedHashMap<String, Integer> errors = new LinkedHashMap<>();
    public static boolean dirty;
    public static boolean loaded;
    public static final Runnable saveTask = KeyParser::save;
    public static final Runnable task = KeyParser::save;

    private KeyParser() {
    }

    // Loads the saved error counts once.
    public static synchronized void a() {
        if (loaded) return;
        loaded = true;
        Map<String, Double> saved = com.tornerix.android.tv.App.instance.gson.fromJson(Prefs.getString("site_health_errors", "{}"), Map.class);
        if (saved != null) for (Map.Entry<String, Double> entry : saved.entrySet()) errors.put(entry.getKey(), entry.getValue().intValue());
    }

    // Keys that never get health data: none, or the push and web-home pseudo sites.
    public static boolean f(String key) {
        return isBlankKey(key) || "push_agent".equals(key) || key.startsWith("webhome");
    }

    // The detail load statistics of the site, made at the first load.
    public static synchronized SiteStats getStats(String key) {
        SiteStats stats = (SiteStats) details.get(key);
        if (stats == null) details.put(key, stats = new SiteStats());
        return stats;
    }

    public static boolean isBlankKey(String key) {
        return TextUtils.isEmpty(key) || key.trim().isEmpty();
    }

    public static synchronized void recordError(String error) {
        a();
        String key = TextUtils.isEmpty(error) ? "unknown" : error;
        errors.put(key, errors.containsKey(key) ? errors.get(key) + 1 : 1);
        dirty = true;
    }

    // Writes the error counts when something changed.
    public static synchronized void save() {
        if (!dirty) return;
        dirty = false;
        Prefs.put(com.tornerix.android.tv.App.instance.gson.toJson(errors), "site_health_errors");
    }

    // Healthiest sites first by score; sites without data keep their place after them.
    public static synchronized void sortSites(java.util.List sites) {
        a();
        String config = AppState.instance.getConfig().getId() + ":";
        sites.sort((first, second) -> {
            HealthStats one = (HealthStats) g.get(config + ((com.tornerix.android.tv.bean.Site) first).getKey());
            HealthStats two = (HealthStats) g.get(config + ((com.tornerix.android.tv.bean.Site) second).getKey());
            if (one == null || two == null) return one == null ? (two == null ? 0 : 1) : -1;
            return Double.compare(two.a(), one.a());
        });
    }

    // Sites of the current config with health data, and how many of them are healthy (the green
    // status of the site list: not failing in a row, and a good score or a fast last success).
    public static synchronized HealthCount counts() {
        a();
        String config = AppState.instance.getConfig().getId() + ":";
        HealthCount count = new HealthCount();
        for (Object entry : g.entrySet()) {
            Map.Entry item = (Map.Entry) entry;
            HealthStats stats = (HealthStats) item.getValue();
            if (!((String) item.getKey()).startsWith(config) || stats.a + stats.b + stats.c + stats.d + stats.e + stats.f == 0) continue;
            count.total++;
            double score = stats.a();
            if (!(stats.k > stats.j && stats.f >= 3 && score < 0.0) && (score >= 20.0 || stats.j >= stats.k && stats.e > 0)) count.passed++;
        }
        return count;
    }

    // The health score of a site of the current config; 0 while it has no data.
    public static synchronized double rank(String key) {
        a();
        HealthStats stats = (HealthStats) g.get(AppState.instance.getConfig().getId() + ":" + key);
        return stats == null ? 0 : stats.a();
    }
}
