package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Where an item's media is: its uri and mime type, DRM and ad settings, the streams to play, the
 * cache key, side-loaded subtitles and, for images, how long to show them in milliseconds.
 */
public final class LocalConfig {
    public final Uri uri;
    public final String mimeType;
    public final Object drmConfiguration;
    public final Object adsConfiguration;
    public final List streamKeys;
    public final String customCacheKey;
    public final ErrorType subtitleConfigurations;
    public final long durationMs;

    public LocalConfig(Uri uri, String mimeType, Object drmConfiguration, Object adsConfiguration, List streamKeys, String customCacheKey, ErrorType subtitleConfigurations, long durationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.adsConfiguration = adsConfiguration;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.subtitleConfigurations = subtitleConfigurations;
        this.durationMs = durationMs;
    }
}
