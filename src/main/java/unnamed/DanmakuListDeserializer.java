/*
 * Gson deserializer that builds a list of Danmaku from either form of a JSON value. A string that
 * JsonParser2 takes for JSON is trimmed and parsed again with the app's Gson as typeOfT; any other
 * string becomes a one-item list through Danmaku.from. Arrays and objects are parsed directly.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Danmaku;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class DanmakuListDeserializer implements JsonDeserializer {
  @Override
  public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    Collection json2;
    if (json.isJsonPrimitive()) {
      String value = json.getAsString().trim();
      if (JsonParser2.isJson(value)) {
        json2 = (List) App.instance.gson.fromJson(value, typeOfT);
      } else {
        final Danmaku item = Danmaku.from(value);
        ArrayList list = new ArrayList<>(1);
        json2 = Lists.single(item, list, item, list);
      }
    } else {
      json2 = (List) App.instance.gson.fromJson(json, typeOfT);
    }
    // Every path ends here, so even a single item is passed through ItemFilters(12) and collected
    // into a fresh collection made by CollectionFactories(14).
    return (List) json2.stream().filter(new ItemFilters(12)).collect(Collectors.toCollection(new CollectionFactories(14)));
  }
}
