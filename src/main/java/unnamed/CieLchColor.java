/*
 * Converts between packed ARGB colors and a hue, chroma and lightness triple. The constructor
 * linearizes the RGB channels, maps them to XYZ, and runs them through ViewingConditions.STANDARD
 * and the power-law compression steps to get hue and chroma. It takes lightness separately from
 * element 1 of the rgbToXyz product. fromLch goes the other way: it returns gray for near-zero
 * chroma or extreme lightness, otherwise it iterates on a scalar until the weighted sum of the
 * candidate RGB matches the target, and if that fails it bisects along the edges of the RGB cube.
 * Each result is fed back through the constructor, so the returned fields describe the rounded
 * color rather than the requested inputs.
 */
package unnamed;

public final class CieLchColor {

    /**
     * The packed color as passed in; bits 16-23 are red, 8-15 green, 0-7 blue, and the top byte is
     * carried along but not used in the math.
     */
    public final int argb;
    /**
     * Hue in degrees, kept in [0, 360) by the wrap in the constructor.
     */
    public final double hue;
    public final double chroma;
    public final double lightness;

    public CieLchColor(final int argb) {
        this.argb = argb;

        final var vc$ = ViewingConditions.STANDARD;
        // Shifting then masking with 0xFF isolates one byte, so a negative argb (alpha 0xFF) still
        // yields 0-255 per channel; for 0xFF336699, r=51, g=102, b=153.
        final int r = argb >> 16 & 0xFF;
        final int g = argb >> 8 & 0xFF;
        final int b = argb & 0xFF;
        final double rLinear = ColorMath.linearized(r);
        final double gLinear = ColorMath.linearized(g);
        final double bLinear = ColorMath.linearized(b);
        // linear sRGB to XYZ
        final double x = 0.18051042 * bLinear + (0.35762064 * gLinear + 0.41233895 * rLinear);
        final double y = 0.0722 * bLinear + (0.7152 * gLinear + 0.2126 * rLinear);
        final double z = bLinear * 0.95034478 + (gLinear * 0.11916382 + rLinear * 0.01932141);
        final var rgb = ColorMath.xyzToCam16Rgb;
        // Each of the three values is one row of xyzToCam16Rgb dotted with (x, y, z).
        final var r$dRgb = rgb[0][0] * x + rgb[0][1] * y + rgb[0][2] * z;
        final var g$dRgb = rgb[1][0] * x + rgb[1][1] * y + rgb[1][2] * z;
        final var b$dRgb = rgb[2][0] * x + rgb[2][1] * y + rgb[2][2] * z;
        final var rgbD = vc$.rgbWeights;
        final var rFactorRgb = vc$.flFactor;
        final var cRgb = vc$.surroundImpact;
        final var nRgb = vc$.achromaticResponse;
        // The viewing-condition weights and flFactor scale each channel before the 0.42 power; abs
        // keeps pow defined for negative inputs, and signum puts the sign back on the next lines.
        final var rAFactorRgb = Math.pow(rFactorRgb * Math.abs(rgbD[0] * r$dRgb) / 100.0, 0.42);
        final var gAFactorRgb = Math.pow(rFactorRgb * Math.abs(rgbD[1] * g$dRgb) / 100.0, 0.42);
        final var bAFactorRgb = Math.pow(rFactorRgb * Math.abs(rgbD[2] * b$dRgb) / 100.0, 0.42);
        // Maps each compressed magnitude a to 400·a/(a+27.13), which rises toward 400 without
        // reaching it; a zero channel gives 0 because signum(0) is 0.
        final var rPrimeRgb = Math.signum(rgbD[0] * r$dRgb) * 400.0 * rAFactorRgb / (rAFactorRgb + 27.13);
        final var gPrimeRgb = Math.signum(rgbD[1] * g$dRgb) * 400.0 * gAFactorRgb / (gAFactorRgb + 27.13);
        final var bPrimeRgb = Math.signum(rgbD[2] * b$dRgb) * 400.0 * bAFactorRgb / (bAFactorRgb + 27.13);
        // aRgb and xRgb are two opposing combinations of the three channels; atan2 on them gives
        // the hue angle, and hypot gives the magnitude used in tRgb.
        final var aRgb = (-12.0 * gPrimeRgb + rPrimeRgb * 11.0 + bPrimeRgb) / 11.0;
        final var xRgb = (rPrimeRgb + gPrimeRgb - bPrimeRgb * 2.0) / 9.0;
        final var gScaledRgb = gPrimeRgb * 20.0;
        final var ohRgb = (21.0 * bPrimeRgb + (rPrimeRgb * 20.0 + gScaledRgb)) / 20.0;
        final var oRgb = (rPrimeRgb * 40.0 + gScaledRgb + bPrimeRgb) / 20.0;
        // atan2 returns radians in [-π, π], so the degrees land in [-180, 180] before the wrap;
        // for example -90 becomes 270.
        var hRgb = Math.atan2(xRgb, aRgb);
        var hueVal = Math.toDegrees(hRgb);
        if (hueVal < 0.0) {
            hueVal += 360.0;
        } else if (hueVal >= 360.0) {
            hueVal -= 360.0;
        }
        hRgb = Math.toRadians(hueVal);
        // jRgb raises the scaled achromatic signal over achromaticResponse to the power
        // zFactor·surroundImpact; its square root later multiplies alpha to give chroma.
        final var jRgb = Math.pow(oRgb * vc$.nbc / nRgb, vc$.zFactor * cRgb) * 100.0 / 100.0;
        Math.sqrt(jRgb);
        final var awPlusFour = nRgb + 4.0;
        final var tempRgb = hueVal < 20.14 ? hueVal + 360.0 : hueVal;
        final var eRgb = (Math.cos(Math.toRadians(tempRgb) + 2.0) + 3.8) * 0.25
                * 3846.153846153846 * vc$.discountingFactor * vc$.ncb;
        // tRgb weights the opponent magnitude by the hue-dependent factor eRgb and divides by
        // ohRgb plus 0.305.
        final var tRgb = Math.hypot(aRgb, xRgb) * eRgb / (ohRgb + 0.305);
        final var backgroundScaling = Math.pow(1.64 - Math.pow(0.29, vc$.backgroundLuminance), 0.73);
        // pow(0, 0.9) is 0, so a zero tRgb gives zero alpha and zero chroma.
        final var alphaBaseRgb = Math.pow(tRgb, 0.9);
        final var alphaRgb = alphaBaseRgb * backgroundScaling;
        final var cVal = Math.sqrt(jRgb) * alphaRgb;
        Math.sqrt(alphaRgb * cRgb / awPlusFour);
        Math.log1p(cVal * vc$.flRoot * 0.0228);
        Math.cos(hRgb);
        Math.sin(hRgb);

        hue = hueVal;
        chroma = cVal;
        // Lightness does not reuse the values above: it re-linearizes the channels, multiplies
        // them by ColorMath.rgbToXyz, divides element 1 by 100, and scales the lstarFromY result
        // by 116 with an offset of -16.
        lightness = ColorMath.lstarFromY(
                BaseHandlerSource.multiply(new double[] {
                        ColorMath.linearized(argb >> 16 & 0xFF),
                        ColorMath.linearized(argb >> 8 & 0xFF),
                        ColorMath.linearized(argb & 0xFF)
                    },
                        ColorMath.rgbToXyz)[1] / 100.0) * 116.0 - 16.0;
    }

    /**
     * Every path ORs in 0xFF000000, so the returned color is always opaque; hue is in degrees and
     * may be any real value.
     */
    public static CieLchColor fromLch(final double hue, final double chroma, final double lightness) {
        final double[] xyzWhite = BaseHandlerSource.whitePoint;
        int ret;
        // Near-zero chroma or lightness at either end of the 0-100 range short-circuits to gray:
        // one value from yFromLstar(lightness) fills red, green and blue, so hue is ignored and
        // chroma 0 gives the same gray at any hue.
        if (chroma < 0.0001 || lightness < 0.0001 || lightness > 99.9999) {
            final int component = ColorMath.roundToChannel(ColorMath.yFromLstar(lightness)) & 0xFF;
            ret = 0xFF000000 | component << 16 | component << 8 | component;
        } else {
            // % keeps the sign of the dividend, so negatives need the extra 360: -30 stays -30 and
            // becomes 330, while 370 becomes 10.
            final double wrappedHue = hue % 360.0;
            final double hueRad = (wrappedHue < 0.0 ? wrappedHue + 360.0 : wrappedHue) / 180.0 * 3.141592653589793;
            final double y = ColorMath.yFromLstar(lightness);
            // The starting guess grows with the square root of the target y; y = 25 starts mVal at
            // 55.
            double mVal = Math.sqrt(y) * 11.0;
            final var vc$ = ViewingConditions.STANDARD;
            final double t = 1.0 / Math.pow(1.64 - Math.pow(0.29, vc$.backgroundLuminance), 0.73);
            final double eRgb = (Math.cos(hueRad + 2.0) + 3.8) * 0.25 * 3846.153846153846
                    * vc$.discountingFactor * vc$.ncb;
            final double sinH = Math.sin(hueRad);
            final double cosH = Math.cos(hueRad);
            // 0 marks no result: any accepted color has 0xFF000000 ORed in, so it can never equal
            // 0.
            ret = 0;
            // Newton iteration on the lightness until the Y of the result matches
            for (int i = 0; i < 5; i++) {
                final double mNormalized = mVal / 100.0;
                // Guards the division, since mVal 0 would make the square root 0.
                final double alpha =
                        (chroma == 0.0 || mVal == 0.0) ? 0.0 : chroma / Math.sqrt(mNormalized);
                final double tVal = Math.pow(alpha * t, 1.1111111111111112);
                final double eRgb2 = vc$.achromaticResponse;
                final double aScaled = Math.pow(mNormalized, 1.0 / vc$.surroundImpact / vc$.zFactor) * eRgb2 / vc$.nbc;
                final double proportion = (0.305 + aScaled) * 23.0 * tVal
                        / (108.0 * tVal * sinH + (tVal * 11.0 * cosH + 23.0 * eRgb));
                final double alphaTmp = proportion * cosH;
                final double magTmp = proportion * sinH;
                final double p2Scaled = aScaled * 460.0;
                final double toeA = BaseHandlerSource.inverseCompand((288.0 * magTmp + (451.0 * alphaTmp + p2Scaled)) / 1403.0);
                final double toeB = BaseHandlerSource.inverseCompand((p2Scaled - 891.0 * alphaTmp - 261.0 * magTmp) / 1403.0);
                final double toeC = BaseHandlerSource.inverseCompand((p2Scaled - alphaTmp * 220.0 - magTmp * 6300.0) / 1403.0);
                final double[] rgbComponents = BaseHandlerSource.multiply(new double[] {toeA, toeB, toeC}, BaseHandlerSource.xyzToRgb);
                // A negative channel means the candidate lies outside the RGB cube, so the loop
                // stops with ret still 0 and control goes to the fallback.
                if (rgbComponents[0] < 0.0 || rgbComponents[1] < 0.0 || rgbComponents[2] < 0.0) {
                    break;
                }
                // The white-point values weight the three channels into one scalar compared with
                // y; a non-positive sum is rejected because the update below divides by xyz2.
                final double xyz2 = xyzWhite[2] * rgbComponents[2]
                        + (xyzWhite[1] * rgbComponents[1] + xyzWhite[0] * rgbComponents[0]);
                if (xyz2 <= 0.0) {
                    break;
                }
                // Accepts on the fifth pass regardless of error, or earlier once within 0.002 of
                // y, but channels above 100.01 still send control to the fallback.
                if (i == 4 || Math.abs(xyz2 - y) < 0.002) {
                    if (rgbComponents[0] > 100.01 || rgbComponents[1] > 100.01 || rgbComponents[2] > 100.01) {
                        break;
                    }
                    final int red = ColorMath.roundToChannel(rgbComponents[0]);
                    final int green = ColorMath.roundToChannel(rgbComponents[1]);
                    final int blue = ColorMath.roundToChannel(rgbComponents[2]);
                    ret = 0xFF000000 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
                    break;
                }
                // Scales mVal by the relative error: mVal 50, xyz2 25 and y 20 give 50 - 5·50/50 =
                // 45, pulling the next sum toward y.
                mVal -= (xyz2 - y) * mVal / (xyz2 * 2.0);
            }
            if (ret == 0) {
                // Fall back to bisecting the edges of the RGB cube at the target Y
                double[] xyzLow = new double[] {-1.0, -1.0, -1.0};
                double[] xyzHigh = xyzLow;
                double lowHue = 0.0;
                double highHue = 0.0;
                boolean start = false;
                boolean firstSegment = true;
                // i/4 picks the channel solved for and i%4 fixes the other two at 0 or 100; i = 6
                // fixes channel 0 at 0 and channel 2 at 100 and solves channel 1 = (y -
                // 100·xyzWhite[2]) / xyzWhite[1].
                for (int i = 0; i < 12; i++) {
                    final double segmentRed = xyzWhite[0];
                    final double segmentGreen = xyzWhite[1];
                    final double segmentBlue = xyzWhite[2];
                    final double segmentEndGreen = i % 4 <= 1 ? 0.0 : 100.0;
                    final double segmentEndBlue = i % 2 == 0 ? 0.0 : 100.0;
                    final double[] c;
                    if (i < 4) {
                        final double val1 = (y - segmentGreen * segmentEndGreen - segmentBlue * segmentEndBlue) / segmentRed;
                        // Points inRange rejects get a -1 marker so the check below skips them.
                        c = BaseHandlerSource.inRange(val1) ? new double[] {val1, segmentEndGreen, segmentEndBlue}
                                : new double[] {-1.0, -1.0, -1.0};
                    } else if (i < 8) {
                        final double val2 = (y - segmentRed * segmentEndBlue - segmentBlue * segmentEndGreen) / segmentGreen;
                        c = BaseHandlerSource.inRange(val2) ? new double[] {segmentEndBlue, val2, segmentEndGreen}
                                : new double[] {-1.0, -1.0, -1.0};
                    } else {
                        final double val3 = (y - segmentRed * segmentEndGreen - segmentGreen * segmentEndBlue) / segmentBlue;
                        c = BaseHandlerSource.inRange(val3) ? new double[] {segmentEndGreen, segmentEndBlue, val3}
                                : new double[] {-1.0, -1.0, -1.0};
                    }
                    if (c[0] < 0.0) {
                        continue;
                    }
                    // segmentHue is what magnitude returns for the point; isBetween compares it
                    // with hueRad to keep a bracket.
                    final double segmentHue = BaseHandlerSource.magnitude(c);
                    // The first valid point opens the bracket at both ends; the next is always
                    // placed, later ones only if isBetween puts them inside, replacing the high
                    // end when hueRad lies between low and the point, otherwise the low end.
                    if (!start) {
                        lowHue = segmentHue;
                        highHue = lowHue;
                        xyzLow = c;
                        xyzHigh = xyzLow;
                        start = true;
                    } else if (firstSegment || BaseHandlerSource.isBetween(lowHue, segmentHue, highHue)) {
                        if (BaseHandlerSource.isBetween(lowHue, hueRad, segmentHue)) {
                            highHue = segmentHue;
                            xyzHigh = c;
                        } else {
                            lowHue = segmentHue;
                            xyzLow = c;
                        }
                        firstSegment = false;
                    }
                }
                double[] left = xyzLow;
                double leftHue = BaseHandlerSource.magnitude(left);
                double[] right = xyzHigh;
                // Refines the bracket one axis at a time, skipping axes where both ends already
                // agree.
                for (int axis = 0; axis < 3; axis++) {
                    final double xLowRgb = left[axis];
                    final double xHighRgb = right[axis];
                    if (xLowRgb != xHighRgb) {
                        int fLow;
                        int fHigh;
                        if (xLowRgb < xHighRgb) {
                            // tableIndex minus 0.5 is rounded outward in the direction of travel,
                            // floor at the lower end and ceil at the upper, so the index range
                            // spans both endpoints.
                            fLow = (int) Math.floor(BaseHandlerSource.tableIndex(xLowRgb) - 0.5);
                            fHigh = (int) Math.ceil(BaseHandlerSource.tableIndex(right[axis]) - 0.5);
                        } else {
                            fLow = (int) Math.ceil(BaseHandlerSource.tableIndex(xLowRgb) - 0.5);
                            fHigh = (int) Math.floor(BaseHandlerSource.tableIndex(right[axis]) - 0.5);
                        }
                        // At most eight halvings, stopping once the indices are adjacent; each
                        // places a point where the segment meets the table plane at the middle
                        // index and keeps the half that still brackets hueRad.
                        for (int iLoop = 0; iLoop < 8 && Math.abs(fHigh - fLow) > 1; iLoop++) {
                            final int fMid = (int) Math.floor((fLow + fHigh) / 2.0);
                            final double midPlane = BaseHandlerSource.table[fMid];
                            final double leftValue = left[axis];
                            // fVal is the fraction along left to right at which this axis reaches
                            // midPlane; left 10, right 30 and midPlane 25 give 0.75.
                            final double fVal = (midPlane - leftValue) / (right[axis] - leftValue);
                            final double rMid = left[0];
                            final double gMid = left[1];
                            final double bMid = left[2];
                            final double[] cArr = new double[] {
                                    (right[0] - rMid) * fVal + rMid,
                                    (right[1] - gMid) * fVal + gMid,
                                    (right[2] - bMid) * fVal + bMid
                                };
                            final double cValue = BaseHandlerSource.magnitude(cArr);
                            if (BaseHandlerSource.isBetween(leftHue, hueRad, cValue)) {
                                fHigh = fMid;
                                right = cArr;
                            } else {
                                fLow = fMid;
                                left = cArr;
                                leftHue = cValue;
                            }
                        }
                    }
                }
                // The midpoint of the final bracket, rounded per channel, becomes the color.
                final int red = ColorMath.roundToChannel((left[0] + right[0]) / 2.0);
                final int green = ColorMath.roundToChannel((left[1] + right[1]) / 2.0);
                final int blue = ColorMath.roundToChannel((left[2] + right[2]) / 2.0);
                ret = 0xFF000000 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF);
            }
        }
        // Rebuilding through the constructor recomputes hue, chroma and lightness from the rounded
        // color, so they can differ from the arguments.
        return new CieLchColor(ret);
    }
}
