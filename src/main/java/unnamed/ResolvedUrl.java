package unnamed;

/**
 * A link to a file on a code host, resolved to its raw download address: the link as given, the
 * raw address, the repository key (e.g. "github:owner/repo") and the raw path.
 */
public final class ResolvedUrl {
    public final String originalUrl;
    public final String rawUrl;
    public final String repoKey;
    public final String rawPath;

    public ResolvedUrl(String originalUrl, String rawUrl, String repoKey, String rawPath) {
        this.originalUrl = originalUrl;
        this.rawUrl = rawUrl;
        this.repoKey = repoKey;
        this.rawPath = rawPath;
    }
}
