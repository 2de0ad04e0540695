package unnamed;

/**
 * One laid-out line of a novel page: its text, the offset of its first character in the chapter,
 * its baseline below the top of the page's text area, and whether it is an empty line between
 * paragraphs.
 */
public final class LineInfo {
    public final String text;
    public final int start;
    public final float y;
    public final boolean blank;

    public LineInfo(String text, int start, float y, boolean blank) {
        this.text = text;
        this.start = start;
        this.y = y;
        this.blank = blank;
    }
}
