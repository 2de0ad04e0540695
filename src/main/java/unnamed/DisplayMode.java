package unnamed;

/**
 * One mode a display offers: its id and its size in pixels.
 */
public final class DisplayMode {
    public final int id;
    public final int width;
    public final int height;
    // Refresh rate in Hz; 0 when unknown.
    public int refreshRate;

    public DisplayMode(int id, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    /** Two modes match when they have the same size; they may differ in id and refresh rate. */
    public boolean matches(DisplayMode other) {
        return width == other.width && height == other.height;
    }
}
