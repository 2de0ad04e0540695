package unnamed;

/**
 * What is known about the playing stream, each with the time it was seen: its protocol
 * (StreamProtocol) and its kind (StreamKind).
 */
public final class StreamInfo {
    public CacheEntry protocol = CacheEntry.of((Object) null);
    public CacheEntry kind = CacheEntry.of((Object) null);
}
