package unnamed;

/**
 * Told the answer of a lyrics lookup.
 */
public interface LyricsListener {
    void onLyricsResult(LyricsResult result);
}
