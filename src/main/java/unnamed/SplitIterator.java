/*
 * Splits lazily: hasNext computes one piece ahead and caches it in next, and next hands it out.
 * Each piece runs from offset to the next matching character, is trimmed, and is skipped when
 * empty if the splitter asks. The count left in remaining caps the number of pieces.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The pieces of a text between the characters separator matches, as the splitter's settings
 * ask: trimmed, without empty ones, at most limit of them. kind 0 splits at single characters.
 */
public final class SplitIterator implements Iterator<String> {
    public final int kind;
    public final TextSplitter splitter;
    public final CharSequence toSplit;
    public final CharFilter separator;
    private int offset;
    private int remaining;
    private String next;

    public SplitIterator(TextSplitter splitter, CharSequence toSplit, CharFilter separator, int kind) {
        this.kind = kind;
        this.splitter = splitter;
        this.toSplit = toSplit;
        this.separator = separator;
        // A limit of zero or less means no cap.
        this.remaining = splitter.limit <= 0 ? Integer.MAX_VALUE : splitter.limit;
    }

    private int separatorStart(int from) {
        for (int i = from; i < toSplit.length(); i++) {
            if (separator.matches(toSplit.charAt(i))) return i;
        }
        return -1;
    }

    private String computeNext() {
        while (offset != -1) {
            int start = offset;
            int end;
            // Only the single matched character is consumed; two separators in a row give an empty
            // piece between them.
            int separatorAt = separatorStart(offset);
            if (separatorAt == -1) {
                end = toSplit.length();
                // An offset of -1 marks the text as used up and ends the loop.
                offset = -1;
            } else {
                end = separatorAt;
                offset = separatorAt + 1;
            }
            // With room for one piece only, it takes the rest of the text.
            if (remaining == 1) {
                end = toSplit.length();
                offset = -1;
            }
            if (splitter.trimmer != null) {
                while (start < end && splitter.trimmer.matches(toSplit.charAt(start))) start++;
                while (end > start && splitter.trimmer.matches(toSplit.charAt(end - 1))) end--;
            }
            // A skipped empty piece does not use up remaining. For "a," the pieces are "a" and
            // then "" (offset equals the length, so no separator is found), and the "" is dropped
            // here.
            if (splitter.omitEmptyStrings && start == end) continue;
            // With a limit of 2, "a,b,c" gives "a" and then "b,c".
            remaining--;
            return toSplit.subSequence(start, end).toString();
        }
        return null;
    }

    @Override
    public boolean hasNext() {
        // Caching the piece keeps repeated hasNext calls from advancing. null works as the "not
        // computed" marker because pieces are never null.
        if (next == null) next = computeNext();
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) throw new NoSuchElementException();
        String piece = next;
        next = null;
        return piece;
    }
}
