package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.App;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * The LUTs marked as favourites, by entry id, kept as a JSON list in "lut_favorites".
 */
public final class LutFavorites {
    private LutFavorites() {
    }

    public static LinkedHashSet getIds() {
        List<String> ids = App.instance.gson.fromJson(Prefs.getString("lut_favorites", "[]"), new TypeToken<List<String>>() {}.getType());
        return ids == null ? new LinkedHashSet() : new LinkedHashSet(ids);
    }

    // Adds or removes the entry; true when it is a favourite afterwards.
    public static boolean toggle(LutEntry entry) {
        LinkedHashSet ids = getIds();
        boolean favorited = !ids.remove(entry.id);
        if (favorited) ids.add(entry.id);
        Prefs.put(App.instance.gson.toJson(ids), "lut_favorites");
        return favorited;
    }
}
