package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The installed web-home extensions, kept in Prefs ("web_home_extensions") as a JSON list.
 * Callers that load, change and save hold the class lock in between.
 */
public final class ExtensionStore {
    public static final Type TYPE = new TypeToken<ArrayList<InstalledExtension>>() {}.getType();

    public static synchronized ArrayList load() {
        ArrayList list = null;
        try {
            list = new Gson().fromJson(Prefs.getString("web_home_extensions", "[]"), TYPE);
        } catch (RuntimeException ignored) {
        }
        return list == null ? new ArrayList() : list;
    }

    public static synchronized void save(ArrayList list) {
        Prefs.putString(new Gson().toJson(list, TYPE), "web_home_extensions");
    }

    // Adds an extension, or replaces the one with the same id; an empty id makes a new one.
    public static synchronized InstalledExtension save(String id, String name, String target, boolean enabled, String options, String source, String url, String origin) {
        ArrayList list = load();
        InstalledExtension extension = null;
        for (Object item : list) {
            if (!TextUtils.isEmpty(id) && id.equals(((InstalledExtension) item).id)) extension = (InstalledExtension) item;
        }
        if (extension == null) {
            extension = new InstalledExtension();
            extension.id = TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
            list.add(extension);
        }
        extension.name = name;
        extension.target = target;
        extension.enabled = enabled;
        extension.options = options;
        extension.source = source;
        extension.url = url;
        extension.origin = origin;
        extension.updatedAt = System.currentTimeMillis();
        save(list);
        return extension;
    }
}
