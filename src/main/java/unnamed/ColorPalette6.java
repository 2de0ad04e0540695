package unnamed;

/**
 * The inputs a dynamic colour is resolved from: the source colour, dark or light mode, the
 * contrast level (chroma, from -1 to 1) and the tonal palettes derived from the source.
 */
public final class ColorPalette6 {
    public final CieLchColor sourceColor;
    public final boolean dark;
    public final double chroma;
    public final SearchResult accent1;
    public final SearchResult accent2;
    public final SearchResult accent3;
    public final SearchResult neutral;
    public final SearchResult baseVariant;

    public ColorPalette6(CieLchColor sourceColor, boolean dark, double chroma, SearchResult accent1,
            SearchResult accent2, SearchResult accent3, SearchResult neutral, SearchResult baseVariant) {
        this.sourceColor = sourceColor;
        this.dark = dark;
        this.chroma = chroma;
        this.accent1 = accent1;
        this.accent2 = accent2;
        this.accent3 = accent3;
        this.neutral = neutral;
        this.baseVariant = baseVariant;
    }
}
