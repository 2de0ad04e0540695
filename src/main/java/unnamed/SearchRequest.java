package unnamed;

/** A search result request: the site name, how far into the session it comes (us) and its order. */
public final class SearchRequest {
    public final String name;
    public final long positionUs;
    public final int order;

    public SearchRequest(String name, long positionUs, int order) {
        this.name = name;
        this.positionUs = positionUs;
        this.order = order;
    }
}
