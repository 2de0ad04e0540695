/*
 * Collects a markup comment's characters in a growable buffer and prints them between <!-- and
 * -->; reset sets both positions to -1 and empties the text.
 */
package unnamed;

public final class CommentToken extends Token {
    public final Owner text;

    public CommentToken() {
        super(4);
        text = new Owner(10);
    }

    @Override
    public final void reset() {
        startPos = -1;
        endPos = -1;
        text.clear();
    }

    public final void appendChar(char append) {
        text.append(append);
    }

    @Override
    public final String toString() {
        return "<!--" + text.contents() + "-->";
    }
}
