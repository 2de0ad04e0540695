package unnamed;

/** One site a search session runs on: its key, type and API, its name and its place in the result order. */
public final class SourceSession {
    public final String key;
    public final int type;
    public final String api;
    public final String name;
    public final int order;

    public SourceSession(String key, int type, String api, String name, int order) {
        this.key = key;
        this.type = type;
        this.api = api;
        this.name = name;
        this.order = order;
    }
}
