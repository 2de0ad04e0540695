package unnamed;

import java.util.ArrayDeque;

public final class UrlModelLoader implements DataLoader {

    /**
     * The default timeout is 2500 under Glide's URL loader key.
     */
    public static final LoaderOption TIMEOUT = LoaderOption.create(

            2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final AppHolder transportControls;

    public UrlModelLoader(AppHolder modelCache) {

        transportControls = modelCache;
    }

    @Override
    public boolean handles(Object obj) {

        // Every ImageUrl is accepted.
        ImageUrl url = (ImageUrl) obj;

        return true;
    }

    @Override
    public LoadResult buildLoadData(Object obj, int i, int i2, DecodeOptions options) {

        ImageUrl url = (ImageUrl) obj;
        CacheMap modelCache = (ModelCache) transportControls.value;

        CacheKey key;
        key = CacheKey.obtain(url);
        Object cache = modelCache.get(key);

        // The lookup key goes back to the pool right after the lookup. A fresh key is obtained for
        // the put.
        ArrayDeque arrayDeque = CacheKey.pool;
        synchronized (arrayDeque) {

            arrayDeque.offer(key);
        }
        ImageUrl cached = (ImageUrl) cache;
        // The first instance seen is cached, so later equal URLs reuse that same object.
        if (cached == null) {

            modelCache.put(CacheKey.obtain(url), url);
        } else {

            url = cached;
        }
        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadResult(url, new UrlFetcher(url, timeout));
    }
}
