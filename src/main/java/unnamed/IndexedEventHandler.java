package unnamed;

/**
 * Scores a codec for a format: the higher, the better the codec fits; 0 means it does not.
 */
public interface IndexedEventHandler {
    int matchScore(Object codec);
}
