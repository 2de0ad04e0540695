package unnamed;

import android.net.Uri;

import java.util.Collection;
import java.util.Map;

/**
 * URL and emptiness helpers.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNullOrEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    // Trimmed, with "https://" in front of a URL that has no scheme.
    public static String normalize(String url) {
        String value = url.trim();
        return value.contains("://") ? value : "https://" + value;
    }

    // The id a link names: its "v" or "id" query value, else its last path segment.
    public static String extractParameter(String url) {
        Uri uri = Uri.parse(url);
        String value = uri.getQueryParameter("v");
        if (isNullOrEmpty(value)) value = uri.getQueryParameter("id");
        if (isNullOrEmpty(value)) value = uri.getLastPathSegment();
        return value == null ? "" : value;
    }
}
