/*
 * A plain mutable holder of danmaku display settings: every field is public and written directly,
 * with no methods, checks or ranges, so any limits on the values must be kept by whoever fills or
 * reads it. Fields left unset keep Java defaults (0, 0f, 0L, false), so every show flag starts
 * off.
 */
package unnamed;

/**
 * Collects the danmaku display settings for a DanmakuConfig (PlaybackUtils2.createDanmakuConfig).
 */
public final class DanmakuConfigBuilder {
    public float textScale;
    public float transparency;
    public boolean bold;
    public int styleMode;
    public float shadowTransparency;
    public float strokeWidthMultiplier;
    public float projectionOffsetX;
    public float projectionOffsetY;
    public float projectionTransparency;
    public int colorMode;
    public long durationMs;
    public long fixedDurationMs;
    public long timeOffsetMs;
    public int maxOnScreen;
    public float scrollAreaRatio;
    public float scrollGapRatio;
    public float lineSpacing;
    public int maxScrollLines;
    public int maxFixedLines;
    public int reservedLines;
    public boolean showScroll;
    public boolean showTop;
    public boolean showBottom;
    public boolean showReverse;
    public boolean showPositioned;
    public boolean showSubtitle;
    public boolean showSpecial;
}
