package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.bean.TmdbConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The stored TMDB settings: one JSON object under the "tmdb_config" preference.
 */
public final class TmdbSettings {
    public static final String KEY = "tmdb_config";

    // Never null: nothing stored, or a value that does not parse, gives an empty config.
    public static TmdbConfig getConfig() {
        String json = Prefs.getString(KEY, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                TmdbConfig config = new Gson().fromJson(json, TmdbConfig.class);
                if (config != null) return config;
            } catch (Exception ignored) {
            }
        }
        return new TmdbConfig();
    }

    public static void save(JsonObject config) {
        Prefs.putString(config.toString(), KEY);
    }
}
