package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Reads JSON answers into objects. */
public final class BaseInsetsController {
    private static final Gson GSON = new Gson();

    private BaseInsetsController() {
    }

    // The JSON object of text; text that is no JSON object fails.
    public static PlayerResponse parseObject(String text) throws NetworkException {
        try {
            PlayerResponse value = GSON.fromJson(text, PlayerResponse.class);
            if (value == null) throw new NetworkException("empty answer", null);
            return value;
        } catch (JsonParseException e) {
            throw new NetworkException("answer is no JSON object", e);
        }
    }
}
