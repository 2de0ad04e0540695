package unnamed;

/**
 * Makes an optional extension extractor through its loader (zh0); create gives null when the
 * extension is not part of the app. Also builds the JSON body of a YouTube request (value).
 */
public final class JsonBody {
    public final zh0 loader;

    // As a JSON request body: the object being built.
    public PlayerResponse value;

    public JsonBody(zh0 loader) {
        this.loader = loader;
    }

    public JsonBody(PlayerResponse value) {
        this.loader = null;
        this.value = value;
    }

    // The value comes first and the key second.
    public JsonBody putString(String value, String key) {
        this.value.put(key, value);
        return this;
    }

    public JsonBody putBoolean(String key, boolean value) {
        this.value.put(key, value);
        return this;
    }

    public Extractor create(Object... args) {
        return loader.create(args);
    }
}
