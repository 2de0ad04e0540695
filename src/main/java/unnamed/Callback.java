package unnamed;

/** Told about the cache entry it was registered with. */
public interface Callback {
}
