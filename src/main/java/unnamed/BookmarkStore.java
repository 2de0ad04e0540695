package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.core.app.ActivityCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

/**
 * A few small stores under one name. Reader bookmarks: the marks "chapter:position" kept in prefs
 * under key + "_bm". A permission request made from an activity. The state providers of a page by
 * key. The setup values an Ogg reader collects (c, f), and a separator character.
 */
public final class BookmarkStore {
    public Object prefs;
    public Object key;
    public Object activity;
    public String permission;
    public final HashMap<String, Object> providers = new HashMap<>();
    public Object c, f;
    public char separator;

    public static BookmarkStore of(char separator) {
        BookmarkStore store = new BookmarkStore();
        store.separator = separator;
        return store;
    }

    // The stored marks; none when nothing is stored.
    public Set<String> getMarks() {
        Set<String> marks = ((SharedPreferences) prefs).getStringSet(((String) key).concat("_bm"), null);
        return marks == null ? Collections.emptySet() : marks;
    }

    // The marked positions of one chapter, in order.
    public Set<Integer> forChapter(int chapter) {
        TreeSet<Integer> positions = new TreeSet<>();
        String prefix = chapter + ":";
        for (String mark : getMarks()) {
            if (!mark.startsWith(prefix)) continue;
            try {
                positions.add(Integer.parseInt(mark.substring(prefix.length())));
            } catch (NumberFormatException ignored) {
            }
        }
        return positions;
    }

    // Prepares a request for the permission; launch asks the user.
    public BookmarkStore request(String permission) {
        this.permission = permission;
        return this;
    }

    public void launch(Object input) {
        ActivityCompat.requestPermissions((Activity) activity, new String[]{permission}, 1);
    }

    // A key can hold one provider only.
    public void registerProvider(String key, Object provider) {
        if (providers.containsKey(key)) throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        providers.put(key, provider);
    }
}
