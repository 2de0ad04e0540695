package unnamed;

/**
 * Makes an optional extension extractor through its loader (zh0); create gives null when the
 * extension is not part of the app.
 */
public final class JsonBody {
    public final zh0 loader;

    public JsonBody(zh0 loader) {
        this.loader = loader;
    }

    public Extractor create(Object... args) {
        return loader.create(args);
    }
}
