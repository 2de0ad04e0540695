package unnamed;

import java.util.Map;

/**
 * A playback request read from the query of an http(s) URL: the URL itself, the remote target
 * ("" when none), the headers to send, the provider kind detected from the host (1 to 6) and the
 * download thread count (0 when not given, else 1 to 256).
 */
public final class HttpPlaybackRequest {
    public final String playbackUrl;
    public final String targetUrl;
    public final Map<String, String> headers;
    public final int providerKind;
    public final int threads;

    public HttpPlaybackRequest(String playbackUrl, String targetUrl, Map<String, String> headers, int providerKind, int threads) {
        this.playbackUrl = playbackUrl;
        this.targetUrl = targetUrl;
        this.headers = headers;
        this.providerKind = providerKind;
        this.threads = threads;
    }
}
