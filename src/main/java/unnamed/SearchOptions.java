package unnamed;

/** Options passed on to each per-site search; the empty options ask for nothing special. */
public final class SearchOptions {
    public static SearchOptions empty() {
        return new SearchOptions();
    }
}
