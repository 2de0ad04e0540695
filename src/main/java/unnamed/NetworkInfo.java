package unnamed;

/**
 * What the player knows about the network path of the current media, each part with the time it
 * was seen: address scope, visibility, proxying, power, thermal state, link capabilities and cost,
 * and the measured bitrate with its source and confidence.
 */
public final class NetworkInfo {
    public final CacheEntry addressScope;
    public final CacheEntry visibility;
    public final CacheEntry proxied;
    public final CacheEntry power;
    public final CacheEntry thermal;
    public final CacheEntry capabilities;
    public final CacheEntry cost;
    public final long bitrate;
    public final String source;
    public final String confidence;
    // Where the media address points (PathOrigin), and for an app service, the source behind it
    // (PathOrigin) and whether that source can be seen (UpstreamVisibility).
    public CacheEntry origin = CacheEntry.of((Object) null);
    public CacheEntry upstreamOrigin = CacheEntry.of((Object) null);
    public CacheEntry upstreamVisibility = CacheEntry.of((Object) null);

    public NetworkInfo(CacheEntry addressScope, CacheEntry visibility, CacheEntry proxied, CacheEntry power, CacheEntry thermal, CacheEntry capabilities, CacheEntry cost, long bitrate, String source, String confidence) {
        this.addressScope = addressScope;
        this.visibility = visibility;
        this.proxied = proxied;
        this.power = power;
        this.thermal = thermal;
        this.capabilities = capabilities;
        this.cost = cost;
        this.bitrate = bitrate;
        this.source = source;
        this.confidence = confidence;
    }

    // Nothing known yet.
    public static NetworkInfo empty() {
        return new NetworkInfo(CacheEntry.of(AddressScope.UNKNOWN), CacheEntry.of((Object) null), CacheEntry.of(Boolean.FALSE), CacheEntry.of((Object) null), CacheEntry.of((Object) null), CacheEntry.of((Object) null), CacheEntry.of((Object) null), 0L, "unknown", "unknown");
    }
}
