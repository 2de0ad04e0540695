package unnamed;

import java.util.List;

/**
 * One lyric line: where it starts (ms), its text and, for word-timed lyrics, its words.
 */
public final class LyricLine {
    public final long startMs;
    public final String text;
    public final List words;

    public LyricLine(long startMs, String text, List words) {
        this.startMs = startMs;
        this.text = text;
        this.words = words;
    }

    public boolean hasWords() {
        return words != null && !words.isEmpty();
    }
}
