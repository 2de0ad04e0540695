package unnamed;

/**
 * A VOD that a web home page handed to the player inline: its detail JSON, the request headers
 * of its page, and the bridge callback whose page resolves its episodes.
 */
public final class WebHomeEntry {
    public final String vodJson;
    public final FlaggedMap request;
    public final DispatchCallback2 callback;

    public WebHomeEntry(String vodJson, FlaggedMap request, DispatchCallback2 callback) {
        this.vodJson = vodJson;
        this.request = request;
        this.callback = callback;
    }
}
