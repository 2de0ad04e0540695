package unnamed;

import androidx.media3.datasource.cache.ContentMetadata;

/** The metadata the cache keeps for one resource. */
public final class CacheMetadata {
    public final ContentMetadata metadata;

    public CacheMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
    }

    /** The full length of the resource in bytes, or -1 when unknown. */
    public static long contentLength(CacheMetadata metadata) {
        return ContentMetadata.getContentLength(metadata.metadata);
    }
}
