package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The scripts a web-home site runs: the switched-on installed extensions whose target takes the
 * site key, as SiteEntry scripts. Records when each script last ran, by site and phase.
 */
public final class ScriptStore {
    public static final ScriptStore INSTANCE = new ScriptStore();
    // "id|siteKey|phase" to the time it last ran.
    public final Map<String, Long> lastRun = new HashMap<>();

    public List getScripts(String siteKey) {
        ArrayList<SiteEntry> scripts = new ArrayList<>();
        for (Object item : ExtensionStore.load()) {
            InstalledExtension extension = (InstalledExtension) item;
            if (!extension.enabled || TextUtils.isEmpty(extension.source) || !matches(extension.target, siteKey)) continue;
            SiteEntry entry = new SiteEntry();
            entry.id = extension.id;
            entry.origin = extension.origin;
            entry.runAt = TextUtils.isEmpty(extension.options) ? "document-end" : extension.options;
            entry.script = extension.source;
            scripts.add(entry);
        }
        return scripts;
    }

    // Targets as GestureState.formatTarget writes them: "*", "a,b", "!a,b", each maybe after "i:".
    public static boolean matches(String target, String siteKey) {
        if (TextUtils.isEmpty(target) || "*".equals(target)) return true;
        boolean ignoreCase = target.startsWith("i:");
        if (ignoreCase) target = target.substring(2);
        boolean exclude = target.startsWith("!");
        if (exclude) target = target.substring(1);
        String key = siteKey == null ? "" : ignoreCase ? siteKey.toLowerCase(Locale.ROOT) : siteKey;
        List<String> keys = Arrays.asList((ignoreCase ? target.toLowerCase(Locale.ROOT) : target).split(","));
        return "*".equals(target) || keys.contains(key) != exclude;
    }

    public synchronized void update(SiteEntry entry, String siteKey, String phase) {
        lastRun.put(entry.id + "|" + siteKey + "|" + phase, System.currentTimeMillis());
    }
}
