/*
 * Captures the generic type LinkedHashMap of String to ItemEntry so Gson can deserialize into it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class ItemMapTypeToken extends TypeToken<LinkedHashMap<String, ItemEntry>> {
    public ItemMapTypeToken() {
    }
}
