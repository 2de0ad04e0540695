/*
 * Turns any JSON value Gson hands it into a Java String, so a field read with this adapter never
 * holds nested structure. The single method branches on the element's kind and never returns null.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Gson 反序列化器：把任意 JSON 值读成字符串。
 *
 * <p>基本类型取其字符串形式，数组与对象取 JSON 文本，其余（如 null）返回空串。</p>
 */
public class JsonValueDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Primitives lose their JSON quoting: the number 12 comes back as "12" and true as "true".
        if (json.isJsonPrimitive()) {
            return json.getAsJsonPrimitive().getAsString();
        }
        if (json.isJsonArray() || json.isJsonObject()) {
            return json.toString();
        }
        return "";
    }
}
