package unnamed;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What web home pages handed over for inline playback, by id: the VODs, the episodes, and the
 * request headers of each play url.
 */
public final class WebHomeRegistry {
    public static final Map entries = new ConcurrentHashMap();
    public static final Map requests = new ConcurrentHashMap();
    public static final Map episodes = new ConcurrentHashMap();

    private WebHomeRegistry() {
    }

    // An HLS play list: an .m3u8 path, with or without a query.
    public static boolean isHls(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase(Locale.ROOT).contains(".m3u8");
    }

    // The format the page named, else the fallback.
    public static String resolveFormat(String format, String fallback) {
        return TextUtils.isEmpty(format) ? fallback : format;
    }
}
