package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Reads the arguments of a page's bridge call and writes the answers the page gets back as JSON.
 */
public final class JsonCodec {

    // The call's arguments; an empty or missing text gives an empty object.
    public static JsonObject parse(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * The answer for value. Without a page, value is the answer itself. With the page that made
     * the call, value describes an HTTP request (url, method, headers, body) which is made; the
     * answer holds the response's code, headers and body.
     */
    public static String toPayload(JsonElement value, LoadTask page) throws java.io.IOException {
        if (page == null) return value.toString();
        JsonObject spec = value.getAsJsonObject();
        String method = spec.has("method") ? spec.get("method").getAsString().toUpperCase() : "GET";
        Request.Builder builder = new Request.Builder().url(JsonParser2.getString(spec, "url"));
        if (spec.has("headers") && spec.get("headers").isJsonObject()) {
            for (Map.Entry<String, JsonElement> header : spec.getAsJsonObject("headers").entrySet()) builder.header(header.getKey(), header.getValue().getAsString());
        }
        RequestBody body = null;
        if (spec.has("body")) body = RequestBody.create(JsonParser2.getString(spec, "body"), MediaType.parse("application/json; charset=utf-8"));
        else if (!method.equals("GET") && !method.equals("HEAD")) body = RequestBody.create(new byte[0]);
        builder.method(method, body);
        try (Response response = ConfigRepository.client().newCall(builder.build()).execute()) {
            JsonObject result = new JsonObject();
            result.addProperty("code", response.code());
            JsonObject headers = new JsonObject();
            for (String name : response.headers().names()) headers.addProperty(name, response.header(name));
            result.add("headers", headers);
            result.addProperty("body", response.body().string());
            return result.toString();
        }
    }
}
