package unnamed;

/** Told by a media period when it has prepared and when it wants to load more. */
public interface SourceCallback {
}
