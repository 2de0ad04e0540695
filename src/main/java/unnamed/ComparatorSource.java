package unnamed;

/**
 * Two checks ThrowHelper answers: whether an ID3 frame id (four letters, three for version 2) is
 * not a picture frame, and what to do with an activity's result.
 */
public interface ComparatorSource {
    boolean isNotImageSignature(int majorVersion, int id0, int id1, int id2, int id3);

    void handleResultIntent(Object result);
}
