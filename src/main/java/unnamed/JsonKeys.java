package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The top-level config keys a custom CSP entry in JSON mode can hold, in the order they are
 * offered. Plain keys hold one address as a string; the others hold JSON lists.
 */
public final class JsonKeys {
    public static final List<String> orderedKeys = Arrays.asList("spider", "parses", "flags", "rules", "doh", "hosts", "headers", "proxy", "ads", "logo", "wallpaper");
    public static final Set<String> plainKeys = new HashSet<>(Arrays.asList("spider", "logo", "wallpaper"));

    private JsonKeys() {
    }

    // An empty string for a plain key, else an empty list.
    public static JsonElement defaultValue(String key) {
        return plainKeys.contains(key) ? new JsonPrimitive("") : new JsonArray();
    }
}
