package unnamed;

/**
 * An image of an item: its address (or a path to join to a base address), its size in pixels
 * (-1 when unknown) and its type code.
 */
public final class ImageRequest {
    public final String path;
    public final int height;
    public final int width;
    public final int type;

    public ImageRequest(String path, int height, int width, int type) {
        this.path = path;
        this.height = height;
        this.width = width;
        this.type = type;
    }
}
