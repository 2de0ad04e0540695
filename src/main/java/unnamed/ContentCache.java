package unnamed;

import androidx.media3.datasource.cache.Cache;

/** A cache of downloaded media, keyed by resource. */
public interface ContentCache {
    CacheMetadata getMetadata(String key);

    /** How many bytes of the range from position (length -1: to the end) are cached. */
    long getCachedBytes(long position, long length, String key);

    void removeResource(String key);

    /** The media3 cache that data sources read and write through. */
    Cache delegate();
}
