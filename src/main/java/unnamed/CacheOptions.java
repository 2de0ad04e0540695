package unnamed;

/** The options of a playback cache. */
public class CacheOptions {
}
