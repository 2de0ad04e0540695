package unnamed;

import java.util.HashMap;

/**
 * The highest chroma each tone of one hue reaches, for the key colour search of SearchResult:
 * input is the hue, target the chroma asked for.
 */
public final class SearchFunction {
    public final double input;
    public final double target;
    // Highest chroma by tone, worked out once a tone.
    public final HashMap<Integer, Double> cache = new HashMap<>();

    public SearchFunction(double hue, double chroma) {
        this.input = hue;
        this.target = chroma;
    }

    // The chroma the colour of this hue and tone has when it asks for more than any colour has.
    public double valueAt(int tone) {
        Double chroma = cache.get(tone);
        if (chroma == null) {
            chroma = CieLchColor.fromLch(input, 200.0, tone).chroma;
            cache.put(tone, chroma);
        }
        return chroma;
    }
}
