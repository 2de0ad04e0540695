package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small fixed maps of extra request headers.
 */
public final class CompactMap {
    public static final Map<String, String> EMPTY = Collections.emptyMap();

    /**
     * A map of size entries from keysAndValues (key, value, key, value...); previous, when given,
     * supplies entries that the new ones override.
     */
    public static Map<String, String> create(int size, Object[] keysAndValues, Map<String, String> previous) {
        LinkedHashMap<String, String> map = previous == null ? new LinkedHashMap<>() : new LinkedHashMap<>(previous);
        for (int i = 0; i < size; i++) map.put((String) keysAndValues[2 * i], (String) keysAndValues[2 * i + 1]);
        return Collections.unmodifiableMap(map);
    }
}
