package unnamed;

import com.github.catvod.crawler.SpiderDebug;

/**
 * The player performance settings. savePerfFlag stores one on/off option (key) the user picked;
 * option is its short name in the performance log.
 */
public final class FragmentHost {

    public static void savePerfFlag(String key, String option, Boolean value) {
        boolean enabled = value != null && value;
        Prefs.put(enabled, key);
        SpiderDebug.log("perf", "option %s=%s", option, enabled);
    }
}
