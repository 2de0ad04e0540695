/*
 * A java.util.function.Function whose behavior is fixed by the key given at construction. apply
 * casts its input to ColorPalette6 and, depending on the key, returns one of the palette's fields,
 * a constant tone chosen by the dark flag, a tone interpolated from the palette's chroma, or a
 * lightness derived through CieLchColor. Keys above 28, and negative keys, fall to the default
 * branch. Results are boxed Doubles or palette field objects, so each caller must know which kind
 * its key yields.
 */
package unnamed;

import java.util.function.Function;

/*
 * Maps a color palette to one of several values, selected by key.
 */
public final class CurveValueFunction implements Function {
    public final int key;

    public CurveValueFunction(int key) {
        this.key = key;
    }

    @Override
    public Object apply(Object obj) {
        // Key 15 is the only branch that does not cast its input, so it accepts any object. Every
        // other key needs a ColorPalette6 and throws ClassCastException for another type.
        switch (key) {
            case 0: return ((ColorPalette6) obj).accent2;
            case 1: {
                ColorPalette6 palette = (ColorPalette6) obj;
                double chroma = palette.chroma;
                // Tone is piecewise in chroma, with breakpoints at -1, 0, 0.5 and 1. The dark end
                // tones are 22, 22, 26 and 30. Example: a dark palette with chroma 0.25 passes the
                // fraction (0.25 - 0)/0.5 = 0.5 to lerp between 22 and 26.
                double tone;
                if (palette.dark) {
                    if (chroma <= -1.0) {
                        tone = 22.0;
                    } else if (chroma < 0.0) {
                        tone = ColorMath.lerp(22.0, 22.0, (chroma - -1.0) / 1.0);
                    } else if (chroma < 0.5) {
                        tone = ColorMath.lerp(22.0, 26.0, (chroma - 0.0) / 0.5);
                    } else if (chroma < 1.0) {
                        tone = ColorMath.lerp(26.0, 30.0, (chroma - 0.5) / 0.5);
                    } else {
                        tone = 30.0;
                    }
                } else {
                    // Light palettes run the other way, from 90 down through 84 at chroma 0.5 to
                    // 80 at 1. A chroma of 0.75 passes the fraction (0.75 - 0.5)/0.5 = 0.5 to lerp
                    // between 84 and 80.
                    if (chroma <= -1.0) {
                        tone = 90.0;
                    } else if (chroma < 0.0) {
                        tone = ColorMath.lerp(90.0, 90.0, (chroma - -1.0) / 1.0);
                    } else if (chroma < 0.5) {
                        tone = ColorMath.lerp(90.0, 84.0, (chroma - 0.0) / 0.5);
                    } else if (chroma < 1.0) {
                        tone = ColorMath.lerp(84.0, 80.0, (chroma - 0.5) / 0.5);
                    } else {
                        tone = 80.0;
                    }
                }
                return tone;
            }
            case 2: return ((ColorPalette6) obj).accent1;
            case 3: {
                ColorPalette6 palette = (ColorPalette6) obj;
                SearchResult e = palette.accent1;
                // Passes accent1's lower and upper values, with the source color's lightness, to
                // CieLchColor.fromLch. It then returns only the lightness of the normalized color.
                CieLchColor lch =
                        CieLchColor.fromLch(
                          e.lower, e.upper, palette.sourceColor.lightness);
                return ColorMath.normalize(lch).lightness;
            }
            // Several keys give identical results; for example, keys 4 and 6 both give 20 for dark
            // and 100 for light palettes.
            case 4: return ((ColorPalette6) obj).dark ? 20.0 : 100.0;
            case 5: return ((ColorPalette6) obj).baseVariant;
            case 6: return ((ColorPalette6) obj).dark ? 20.0 : 100.0;
            case 7: return ((ColorPalette6) obj).baseVariant;
            case 8: return ((ColorPalette6) obj).dark ? 80.0 : 40.0;
            case 9: return ((ColorPalette6) obj).accent2;
            case 10: {
                ColorPalette6 palette = ((ColorPalette6) obj);
                // Light palettes always get 100. Only dark ones depend on chroma, using the same
                // breakpoints with tones 4, 4, 2 and 0.
                double tone = 100.0;
                if (palette.dark) {
                    double chroma = palette.chroma;
                    if (chroma <= -1.0) {
                        tone = 4.0;
                    } else if (chroma < 0.0) {
                        tone = ColorMath.lerp(4.0, 4.0, (chroma - -1.0) / 1.0);
                    } else if (chroma < 0.5) {
                        tone = ColorMath.lerp(4.0, 2.0, (chroma - 0.0) / 0.5);
                    } else if (chroma < 1.0) {
                        tone = ColorMath.lerp(2.0, 0.0, (chroma - 0.5) / 0.5);
                    } else {
                        tone = 0.0;
                    }
                }
                return tone;
            }
            case 11: return ((ColorPalette6) obj).accent3;
            case 12: return ((ColorPalette6) obj).dark ? 60.0 : 50.0;
            case 13: return ((ColorPalette6) obj).accent2;
            // Keys 14, 22 and 26 and the default branch test the negated flag, so light palettes
            // get the first number (95 here) and dark ones the second.
            case 14: return !((ColorPalette6) obj).dark  ? 95.0 : 20.0;
            case 15: return RowBuffer.defaultValue();
            case 16: return ((ColorPalette6) obj).accent1;
            case 17: return ((ColorPalette6) obj).baseVariant;
            case 18: return ((ColorPalette6) obj).accent2;
            case 19: return ((ColorPalette6) obj).neutral;
            case 20: return ((ColorPalette6) obj).dark ? 80.0 : 40.0;
            case 21: return ((ColorPalette6) obj).accent2;
            case 22: return !((ColorPalette6) obj).dark ? 90.0 : 10.0;
            case 23: return ((ColorPalette6) obj).accent2;
            case 24: {
                ColorPalette6 palette = ((ColorPalette6) obj);
                double chroma = palette.chroma;
                double tone;
                // Uses the same bracket scheme as key 1 with other tones. Dark tones rise from 12
                // through 16 at chroma 0.5 to 20; light tones fall from 94 through 92 to 90.
                if (palette.dark) {
                    if (chroma <= -1.0) {
                        tone = 12.0;
                    } else if (chroma < 0.0) {
                        tone = ColorMath.lerp(12.0, 12.0, (chroma - -1.0) / 1.0);
                    } else if (chroma < 0.5) {
                        tone = ColorMath.lerp(12.0, 16.0, (chroma - 0.0) / 0.5);
                    } else if (chroma < 1.0) {
                        tone = ColorMath.lerp(16.0, 20.0, (chroma - 0.5) / 0.5);
                    } else {
                        tone = 20.0;
                    }
                } else {
                    if (chroma <= -1.0) {
                        tone = 94.0;
                    } else if (chroma < 0.0) {
                        tone = ColorMath.lerp(94.0, 94.0, (chroma - -1.0) / 1.0);
                    } else if (chroma < 0.5) {
                        tone = ColorMath.lerp(94.0, 92.0, (chroma - 0.0) / 0.5);
                    } else if (chroma < 1.0) {
                        tone = ColorMath.lerp(92.0, 90.0, (chroma - 0.5) / 0.5);
                    } else {
                        tone = 90.0;
                    }
                }
                return tone;
            }
            case 25: return ((ColorPalette6) obj).accent3;
            case 26: return !((ColorPalette6) obj).dark ? 30.0 : 80.0;
            case 27: return ((ColorPalette6) obj).accent2;
            case 28: return ((ColorPalette6) obj).dark ? 90.0 : 10.0;
            default: return !((ColorPalette6) obj).dark ? 20.0 : 90.0;
        }
    }

    public CurveValueFunction(RowBuffer buffer, int key) {
        this.key = key;
    }
}
