/*
 * Freezes the danmaku settings held by a DanmakuConfigBuilder into final fields. Every field is a
 * primitive, so once built the config is independent of the builder. Later builder changes do not
 * reach it, and one builder can yield several configs.
 */
package unnamed;

/**
 * The danmaku display settings: text scale, transparency and style, shadow, stroke and projection,
 * colour mode, durations (ms), on-screen limits, scroll area and line layout, and which kinds of
 * danmaku are shown.
 */
public final class DanmakuConfig {
    public final float textScale;
    public final float transparency;
    public final boolean bold;
    public final int styleMode;
    public final float shadowTransparency;
    public final float strokeWidthMultiplier;
    public final float projectionOffsetX;
    public final float projectionOffsetY;
    public final float projectionTransparency;
    public final int colorMode;
    /**
     * These three long values are in milliseconds, and timeOffsetMs is stored as given, sign
     * included.
     */
    public final long durationMs;
    public final long fixedDurationMs;
    public final long timeOffsetMs;
    public final int maxOnScreen;
    public final float scrollAreaRatio;
    public final float scrollGapRatio;
    public final float lineSpacing;
    public final int maxScrollLines;
    public final int maxFixedLines;
    public final int reservedLines;
    /**
     * Each show flag is copied on its own, and the config does not require any kind to be shown.
     */
    public final boolean showScroll;
    public final boolean showTop;
    public final boolean showBottom;
    public final boolean showReverse;
    public final boolean showPositioned;
    public final boolean showSubtitle;
    public final boolean showSpecial;

    /**
     * Values are copied exactly as the builder holds them, with no range checks or defaults
     * applied here, and a null builder throws NullPointerException. A new setting needs a builder
     * field, a field here and an assignment here.
     */
    public DanmakuConfig(DanmakuConfigBuilder builder) {
        this.textScale = builder.textScale;
        this.transparency = builder.transparency;
        this.bold = builder.bold;
        this.styleMode = builder.styleMode;
        this.shadowTransparency = builder.shadowTransparency;
        this.strokeWidthMultiplier = builder.strokeWidthMultiplier;
        this.projectionOffsetX = builder.projectionOffsetX;
        this.projectionOffsetY = builder.projectionOffsetY;
        this.projectionTransparency = builder.projectionTransparency;
        this.colorMode = builder.colorMode;
        this.durationMs = builder.durationMs;
        this.fixedDurationMs = builder.fixedDurationMs;
        this.timeOffsetMs = builder.timeOffsetMs;
        this.maxOnScreen = builder.maxOnScreen;
        this.scrollAreaRatio = builder.scrollAreaRatio;
        this.scrollGapRatio = builder.scrollGapRatio;
        this.lineSpacing = builder.lineSpacing;
        this.maxScrollLines = builder.maxScrollLines;
        this.maxFixedLines = builder.maxFixedLines;
        this.reservedLines = builder.reservedLines;
        this.showScroll = builder.showScroll;
        this.showTop = builder.showTop;
        this.showBottom = builder.showBottom;
        this.showReverse = builder.showReverse;
        this.showPositioned = builder.showPositioned;
        this.showSubtitle = builder.showSubtitle;
        this.showSpecial = builder.showSpecial;
    }
}
