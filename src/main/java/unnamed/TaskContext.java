package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.CacheDataSource;

/**
 * Makes {@link CachingSource}s over one cache: data missing from the cache comes from upstream.
 * flags are the cache data source flags (1: block on cache).
 */
public final class TaskContext {
    public final ContentCache cache;
    public final DataSource.Factory upstreamFactory;
    public final int flags;

    public TaskContext(ContentCache cache, DataSource.Factory upstreamFactory, int flags) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.flags = flags;
    }

    public CachingSource createSource() {
        return createSourceWithFlags(upstreamFactory, flags);
    }

    /** A source with other flags; a null upstream makes it read the cache only. */
    public CachingSource createSourceWithFlags(DataSource.Factory upstream, int flags) {
        CacheDataSource.Factory factory = new CacheDataSource.Factory().setCache(cache.delegate()).setFlags(flags);
        if (upstream != null) {
            factory.setUpstreamDataSourceFactory(upstream);
        }
        return new CachingSource(factory.createDataSource());
    }
}
