package unnamed;

import com.google.gson.JsonObject;

/**
 * One episode of an inline web home VOD: the data the page gave for it, its request headers, the
 * bridge callback of its page, whether the page's script must resolve it, and, once resolved,
 * its play url and format.
 */
public final class EpisodeEntry {
    public final JsonObject data;
    public final FlaggedMap request;
    public final DispatchCallback2 callback;
    public final boolean needsResolve;
    public final String url;
    public final String format;

    public EpisodeEntry(JsonObject data, FlaggedMap request, DispatchCallback2 callback, boolean needsResolve, String url, String format) {
        this.data = data;
        this.request = request;
        this.callback = callback;
        this.needsResolve = needsResolve;
        this.url = url;
        this.format = format;
    }
}
