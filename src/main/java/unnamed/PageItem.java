package unnamed;

/**
 * One page button of a long episode list: its label ("1-40"), the range of item indexes it
 * covers (end exclusive), and whether it is the chosen page.
 */
public final class PageItem {
    public final String label;
    public final int start;
    public final int end;
    public boolean selected;

    public PageItem(String label, int start, int end) {
        this.label = label;
        this.start = start;
        this.end = end;
    }
}
