package unnamed;

import java.util.Iterator;

/**
 * Splits text into pieces where its strategy finds separators. Pieces can be trimmed of the
 * characters trimmer matches, empty ones left out, and the count limited (the last piece then
 * holds the rest of the text).
 */
public final class TextSplitter {
    public final SplitStrategy strategy;
    public final boolean omitEmptyStrings;
    public final CharFilter trimmer;
    public final int limit;

    public TextSplitter(SplitStrategy strategy, boolean omitEmptyStrings, CharFilter trimmer, int limit) {
        this.strategy = strategy;
        this.omitEmptyStrings = omitEmptyStrings;
        this.trimmer = trimmer;
        this.limit = limit;
    }

    public Iterable<String> split(CharSequence text) {
        return () -> (Iterator<String>) strategy.iterator(this, text);
    }
}
