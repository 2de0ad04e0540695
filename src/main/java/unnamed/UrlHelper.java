package unnamed;

/**
 * Turns the addresses a config may name into ones the HTTP helpers can open: a bare absolute
 * path becomes a file address, an address without a scheme is taken as http; others are kept.
 */
public final class UrlHelper {
    private UrlHelper() {
    }

    public static String convert(String url) {
        if (url == null) return "";
        String text = url.trim();
        if (text.startsWith("/")) return "file://" + text;
        if (!text.isEmpty() && !text.contains("://")) return "http://" + text;
        return text;
    }
}
