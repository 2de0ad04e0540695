package unnamed;

/** The handle of a playback cache entry; EMPTY stands for no entry. */
public final class CacheToken {
    public static final CacheToken EMPTY = new CacheToken(null, 0L, ClientIdentity.none());

    public final PlaybackCache cache;
    public final long id;
    public final ClientIdentity identity;

    public CacheToken(PlaybackCache cache, long id, ClientIdentity identity) {
        this.cache = cache;
        this.id = id;
        this.identity = identity;
    }
}
