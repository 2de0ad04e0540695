/*
 * Gson deserializer that turns a JSON object into an ordered map from each key to a list of Filter
 * objects, each passed through objectFrom, check and trans; input that is null or not an object
 * gives an empty map.
 */
package unnamed;

import com.tornerix.android.tv.bean.Filter;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FilterMapDeserializer implements JsonDeserializer {

    @Override // com.google.gson.JsonDeserializer
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // LinkedHashMap keeps the keys in the order they appear in the JSON.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (jsonElement != null && jsonElement.isJsonObject()) {
            JsonObject asJsonObject2 = jsonElement.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : asJsonObject2.entrySet()) {
                ArrayList arrayList = new ArrayList();
                JsonElement jsonElement2 = asJsonObject2.get(entry.getKey());
                if (jsonElement2 != null) {
                    // A single object becomes a one-element list and an array gives one Filter per
                    // element. Any other value, such as a string or a JSON null, still maps its
                    // key to an empty list.
                    if (jsonElement2.isJsonObject()) {
                        arrayList.add(Filter.objectFrom(jsonElement2).check().trans());
                    } else if (jsonElement2.isJsonArray()) {
                        Iterator<JsonElement> it = jsonElement2.getAsJsonArray().iterator();
                        while (it.hasNext()) {
                            arrayList.add(Filter.objectFrom(it.next()).check().trans());
                        }
                    }
                    linkedHashMap.put(entry.getKey(), arrayList);
                }
            }
        }
        return linkedHashMap;
    }
}
