package unnamed;

/**
 * A play address found for a web home episode, with the request headers it needs and its format
 * (mime type, may be empty).
 */
public final class ResolvedMedia {
    public final String url;
    public final FlaggedMap request;
    public final String format;

    public ResolvedMedia(String url, FlaggedMap request, String format) {
        this.url = url;
        this.request = request;
        this.format = format;
    }
}
