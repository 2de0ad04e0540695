package unnamed;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheEvictor;

import java.io.File;

/**
 * A cache in a folder, handing on to media3's SimpleCache once initialize has run. The evictor
 * decides which content to drop when the cache is full.
 */
public final class SimpleCache implements ContentCache {
    public final File cacheDir;
    public final CacheEvictor evictor;
    public final DatabaseProvider databaseProvider;
    public androidx.media3.datasource.cache.SimpleCache cache;

    public SimpleCache(File cacheDir, CacheEvictor evictor, DatabaseProvider databaseProvider) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        this.databaseProvider = databaseProvider;
    }

    /** Opens the cache folder and its index. */
    public synchronized void initialize() {
        if (cache == null) {
            cache = new androidx.media3.datasource.cache.SimpleCache(cacheDir, evictor, databaseProvider);
        }
    }

    @Override
    public synchronized CacheMetadata getMetadata(String key) {
        initialize();
        return new CacheMetadata(cache.getContentMetadata(key));
    }

    @Override
    public synchronized long getCachedBytes(long position, long length, String key) {
        initialize();
        return cache.getCachedBytes(key, position, length);
    }

    @Override
    public synchronized void removeResource(String key) {
        initialize();
        cache.removeResource(key);
    }

    @Override
    public synchronized Cache delegate() {
        initialize();
        return cache;
    }
}
