package unnamed;

/**
 * Ends the key colour search of SearchResult: the colour of the hue and chroma at the tone found.
 */
public final class SearchResolver {
    private SearchResolver() {
    }

    public static CieLchColor resolve(double hue, double chroma, int tone) {
        return CieLchColor.fromLch(hue, chroma, tone);
    }
}
