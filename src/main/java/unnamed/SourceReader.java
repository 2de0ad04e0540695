package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Reads the entries of a settings map in order: readKey moves to the next entry, readValue gives
 * the value of that entry as text. store keeps the separator a caller joins values with.
 */
public class SourceReader implements SettingsSource {
    public final SettingsMap settingsMap;
    public final BookmarkStore store;
    public final Iterator<Map.Entry<Object, Object>> entries;
    public Map.Entry<Object, Object> current;

    @SuppressWarnings("unchecked")
    public SourceReader(SettingsMap settingsMap, BookmarkStore store) {
        this.settingsMap = settingsMap;
        this.store = store;
        this.entries = settingsMap.entrySet().iterator();
    }

    @Override
    public String readKey() throws ParseFailure {
        if (!entries.hasNext()) throw new ParseFailure("no more keys");
        current = entries.next();
        return String.valueOf(current.getKey());
    }

    @Override
    public String readValue() throws ParseFailure {
        if (current == null) throw new ParseFailure("value before key");
        return String.valueOf(current.getValue());
    }

    @Override
    public boolean isOffline() {
        return false;
    }
}
