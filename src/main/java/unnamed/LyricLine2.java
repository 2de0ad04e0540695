package unnamed;

/**
 * A timed lyric line: where it starts and ends in the song (ms).
 */
public final class LyricLine2 {
    public final long startMs;
    public final long endMs;

    public LyricLine2(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
