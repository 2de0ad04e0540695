package unnamed;

/**
 * Settings of an LruCache: how many entries it keeps at most.
 */
public final class CacheSettings {
    public final int maxEntries;

    public CacheSettings(int maxEntries) {
        this.maxEntries = maxEntries;
    }
}
