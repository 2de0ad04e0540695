package unnamed;

/** A width and height in pixels; UNKNOWN is -1 by -1. */
public final class Size2 {
    public static final Size2 UNKNOWN = new Size2(-1, -1);

    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
