package unnamed;

/**
 * One comment of a danmaku file: when it shows (ms into the video), its text and colour.
 */
public final class DanmakuEntry {
    public final long timeMs;
    public final String text;
    public final int color;

    public DanmakuEntry(long timeMs, String text, int color) {
        this.timeMs = timeMs;
        this.text = text;
        this.color = color;
    }
}
