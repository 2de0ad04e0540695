package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The on/off state of the extensions a site brings with it (remote extensions). They start off;
 * the ids switched on are kept in Prefs ("web_home_remote_extensions").
 */
public final class ExtensionManager {
    public static final ExtensionManager INSTANCE = new ExtensionManager();

    public synchronized boolean isEnabled(String id) {
        return ids().contains(id);
    }

    public synchronized void setEnabled(String id, boolean enabled) {
        Set<String> ids = ids();
        if (enabled) ids.add(id);
        else ids.remove(id);
        Prefs.putString(String.join("\n", ids), "web_home_remote_extensions");
    }

    private Set<String> ids() {
        Set<String> ids = new HashSet<>();
        for (String id : Prefs.getString("web_home_remote_extensions", "").split("\n")) {
            if (!id.isEmpty()) ids.add(id);
        }
        return ids;
    }
}
