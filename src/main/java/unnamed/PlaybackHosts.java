package unnamed;

/**
 * The hosts a playback goes through: where the resource comes from (source), the host the player
 * loads from and the upstream host behind it.
 */
public final class PlaybackHosts {
    public final String source;
    public final String playHost;
    public final String upstreamHost;

    public PlaybackHosts(String source, String playHost, String upstreamHost) {
        this.source = source;
        this.playHost = playHost;
        this.upstreamHost = upstreamHost;
    }

    // A host as a report shows it: the host alone, without port or path; none reads as unknown.
    public static String formatHost(String host) {
        if (host == null || host.isEmpty()) {
            return "未知";
        }
        String value = host;
        int scheme = value.indexOf("://");
        if (scheme >= 0) {
            value = value.substring(scheme + 3);
        }
        int end = value.length();
        for (char c : new char[]{'/', '?', '#', ':'}) {
            int index = value.indexOf(c);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        return value.substring(0, end);
    }
}
