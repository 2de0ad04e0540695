package unnamed;

/**
 * One comment handed to the DanmakuView: its text and colour, and where the view draws it.
 */
public final class DanmakuItem {
    public final String text;
    public final int color;
    // Set once the item is queued for the screen.
    public boolean shown;
    public float x;
    public float width;
    public int lane;

    public DanmakuItem(String text, int color) {
        this.text = text == null ? "" : text;
        this.color = color;
    }
}
