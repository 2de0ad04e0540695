package unnamed;

import androidx.media3.datasource.cache.CacheDataSource;

/** Reads media through the cache, loading what is missing from upstream and caching it. */
public final class CachingSource {
    public final CacheDataSource dataSource;

    public CachingSource(CacheDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
