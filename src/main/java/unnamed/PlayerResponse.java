package unnamed;

import java.util.LinkedHashMap;

/**
 * A JSON object of a YouTube request or answer (a player request body, a player response): names
 * to strings, numbers, booleans, lists and nested objects, in insertion order.
 */
public class PlayerResponse extends LinkedHashMap<String, Object> {

    // The number under key, or defaultValue when it is missing or not a number.
    public int getInt(String key, int defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }
}
