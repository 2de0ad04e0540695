package unnamed;

/**
 * A timed lyric line: where it starts and ends in the song (ms), and its words.
 */
public final class LyricLine2 {
    public final long startMs;
    public final long endMs;

    // The words sung in the line, empty when unknown.
    public final String text;

    public LyricLine2(long startMs, long endMs) {
        this(startMs, endMs, "");
    }

    public LyricLine2(long startMs, long endMs, String text) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.text = text;
    }
}
