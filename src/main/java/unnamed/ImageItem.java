package unnamed;

/**
 * One poster or backdrop of a title: its URL, orientation, size in pixels, average vote and vote
 * count, and 1 for the title's own main image (0 for the others).
 */
public final class ImageItem {
    public final String url;
    public final Orientation orientation;
    public final long pixels;
    public final double vote;
    public final int votes;
    public final int primary;

    public ImageItem(String url, Orientation orientation, long pixels, double vote, int votes, int primary) {
        this.url = url;
        this.orientation = orientation;
        this.pixels = pixels;
        this.vote = vote;
        this.votes = votes;
        this.primary = primary;
    }
}
