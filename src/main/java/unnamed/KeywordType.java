package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.Log;

import com.tornerix.android.tv.App;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * App settings read from the preferences, the list types their JSON values use, the language and
 * UI-scale choices, and the app-wide locale.
 */
public final class KeywordType {
    // The JSON type of the string lists the settings keep (keywords, sites, rules).
    public static final Type TYPE = new TypeToken<List<String>>() {}.getType();
    public static final Type a = TYPE;
    public static final Type defaultType = TYPE;
    public static final Type listType = TYPE;
    public static final Type type = TYPE;

    // 0 follows the system, 1 simplified Chinese, 2 traditional Chinese, 3 English.
    public static final int[] LANGUAGE_CODES = {0, 1, 2, 3};
    // UI scale in percent; 0 is the default size.
    public static final int[] UI_SCALE_CODES = {0, 85, 90, 110, 120};

    private KeywordType() {
    }

    public static String getString(String key, String defValue) {
        return Prefs.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return Prefs.getInt(key, defValue);
    }

    public static void put(int value, String key) {
        Prefs.put(value, key);
    }

    // The stored number kept within min and max.
    public static int get(int min, String key, int defValue, int max) {
        return Math.max(min, Math.min(max, Prefs.getInt(key, defValue)));
    }

    private static int indexOf(int[] codes, int code) {
        for (int i = 0; i < codes.length; i++) if (codes[i] == code) return i;
        return 0;
    }

    public static int getLanguageIndex() {
        return indexOf(LANGUAGE_CODES, Prefs.getInt("language", 0));
    }

    public static int getUiScaleIndex() {
        return indexOf(UI_SCALE_CODES, Prefs.getInt("ui_scale", 0));
    }

    public static Locale getLocale(int code) {
        switch (code) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.TRADITIONAL_CHINESE;
            case 3:
                return Locale.ENGLISH;
            default:
                return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
    }

    // Sets the app's locale for the language code, so recreated screens use it.
    @SuppressWarnings("deprecation")
    public static void applyLanguage(int code) {
        Locale locale = getLocale(code);
        Locale.setDefault(locale);
        Context context = App.context;
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocales(new LocaleList(locale));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static String getUa() {
        return Prefs.getString("ua", "");
    }

    // The shared-storage folders a backup takes along, one relative path per line.
    public static String getSyncPaths() {
        return Prefs.getString("sync_paths", "");
    }

    public static boolean isDriveCheckEnabled() {
        return Prefs.getBoolean("drive_check", true);
    }

    public static boolean isArtworkWallEnabled() {
        return Prefs.getBoolean("playback_artwork_wall", false);
    }

    public static boolean isWebHomeFullscreen() {
        return Prefs.getBoolean("web_home_fullscreen", false);
    }

    // Whether web home pages may hand their results to the app.
    public static boolean isEnabled() {
        return Prefs.getBoolean("web_home_bridge", true);
    }

    // Whether web home pages may report errors to the app.
    public static boolean isAvailable() {
        return isEnabled();
    }

    public static boolean isFeatureEnabled() {
        return Prefs.getBoolean("feature_enabled", false);
    }

    public static boolean isHealthCheckEnabled() {
        return Prefs.getBoolean("health_check", false);
    }

    public static boolean isExtraFeatureEnabled() {
        return Prefs.getBoolean("extra_feature", false);
    }

    public static boolean isOptionalFeatureEnabled() {
        return Prefs.getBoolean("optional_feature", false);
    }

    // 0 off, 1 the default spider sites, 2 the chosen sites ("csp_warmup_sites").
    public static int getCspWarmupMode() {
        return Prefs.getBoolean("csp_warmup", false) ? Prefs.getInt("csp_warmup_mode", 1) : 0;
    }

    public static List<String> getCspWarmupSites() {
        List<String> sites = App.instance.gson.fromJson(Prefs.getString("csp_warmup_sites", "[]"), TYPE);
        return sites == null ? new ArrayList<>() : sites;
    }

    // A line of the debug log about the debug setting itself.
    public static void logDebugEvent(String event) {
        Log.i("SpiderDebug", "[debug] " + event);
    }
}
