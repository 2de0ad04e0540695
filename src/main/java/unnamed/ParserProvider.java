package unnamed;

/**
 * Receives the timed metadata found in a stream.
 */
public interface ParserProvider {

    // An output that shows no metadata leaves it.
    default void onMetadata(MetadataEntry metadata) {
    }
}
