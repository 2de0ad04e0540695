package unnamed;

/**
 * What is known about the current playback for routing: whether routing is on, the engine
 * (EngineType), the stream, its network path and the local proxy state (ProxyState), each value
 * with the time it was seen.
 */
public final class PlaybackSnapshot {
    public final Feature feature = new Feature();
    public CacheEntry engine = CacheEntry.of((Object) null);
    public StreamInfo streamInfo = new StreamInfo();
    public NetworkInfo network = NetworkInfo.empty();
    public final Proxy proxy = new Proxy();

    // Whether stream routing is switched on.
    public static final class Feature {
        public volatile boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static final class Proxy {
        public CacheEntry state = CacheEntry.of((Object) null);
    }
}
