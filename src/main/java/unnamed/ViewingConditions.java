/*
 * Holds the constants of a CAM16-style color appearance model's viewing conditions and builds one
 * default set at class load from the white point, the CAM16 RGB matrix and a background at L* 50.
 * The static block derives, in order, the adaptation degree, the channel weights, the luminance
 * adaptation factor and the white's achromatic response, and each step feeds the next.
 */
package unnamed;

public final class ViewingConditions {

    /**
     * 默认视图条件：背景 L* 为 50。
     */
    public static final ViewingConditions STANDARD;

    /**
     * 背景的亮度因子（n）。
     */
    public final double backgroundLuminance;
    public final double achromaticResponse;
    public final double nbc;
    public final double ncb;
    public final double surroundImpact;
    public final double discountingFactor;
    /**
     * Per-channel adaptation weights; the array passed to the constructor is kept as is.
     */
    public final double[] rgbWeights;
    /**
     * The Fl factor.
     */
    public final double flFactor;
    /**
     * Fl 的四次方根。
     */
    public final double flRoot;
    public final double zFactor;

    static {
        double[] whitePoint = ColorMath.whitePoint;
        // Adapting luminance is the Y of L* 50, multiplied by the fixed factor and divided by 100.
        double adaptingLuminance = ColorMath.yFromLstar(50.0) * 63.66197723675813 / 100.0;
        // Background L* is floored at 0.1; with the fixed value of 50 the floor has no effect.
        double backgroundLstar = Math.max(0.1, 50.0);
        double[][] matrix = ColorMath.xyzToCam16Rgb;
        double whiteX = whitePoint[0];
        double whiteY = whitePoint[1];
        double whiteZ = whitePoint[2];
        double[] row0 = matrix[0];
        // rW, gW and bW are the white point's channel responses, each being one matrix row dotted
        // with the white's XYZ.
        double rW = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
        double[] row1 = matrix[1];
        double gW = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
        double[] row2 = matrix[2];
        double bW = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
        // 接近 0.69
        double surroundImpact = ColorMath.lerp(0.59, 0.69, 0.9999999999999998);
        // The adaptation degree rises toward 1 as adapting luminance grows, because the
        // exponential term shrinks.
        double adaptationDegree = (1.0 - Math.exp((-adaptingLuminance - 42.0) / 92.0) * 0.2777777777777778) * 1.0;
        // 限制在 [0, 1] 之间
        if (adaptationDegree < 0.0) {
            adaptationDegree = 0.0;
        } else if (adaptationDegree > 1.0) {
            adaptationDegree = 1.0;
        }
        // Each weight blends 100 over the white's channel response with 1 by the adaptation
        // degree: at degree 0 every weight is 1, and at degree 1 they are 100/rW, 100/gW and
        // 100/bW.
        double rgbWeightX = 100.0 / rW * adaptationDegree + 1.0 - adaptationDegree;
        double rgbWeightY = 100.0 / gW * adaptationDegree + 1.0 - adaptationDegree;
        double rgbWeightZ = 100.0 / bW * adaptationDegree + 1.0 - adaptationDegree;
        double[] rgbWeights = new double[]{rgbWeightX, rgbWeightY, rgbWeightZ};
        // The luminance adaptation factor Fl comes from k = 1/(5L+1): at L = 0, k is 1, k4F is 0
        // and Fl is 0.
        double k5 = 5.0 * adaptingLuminance;
        double k = 1.0 / (k5 + 1.0);
        double k4 = k * k * k * k;
        double k4F = 1.0 - k4;
        double flFactor = Math.cbrt(k5) * (0.1 * k4F * k4F) + k4 * adaptingLuminance;
        // n is the background's Y relative to the white's Y; for n = 1, z is 2.48 and nbc is
        // 0.725, which also serves as ncb.
        double n = ColorMath.yFromLstar(backgroundLstar) / whitePoint[1];
        double zFactor = Math.sqrt(n) + 1.48;
        double nbc = 0.725 / Math.pow(n, 0.2);
        // Adapted white responses: each weighted channel is raised to 0.42 and then compressed by
        // 400x/(x+27.13), which stays below 400 for positive x.
        double[] rgbAFactors = {
                Math.pow(rgbWeights[0] * flFactor * rW / 100.0, 0.42),
                Math.pow(rgbWeights[1] * flFactor * gW / 100.0, 0.42),
                Math.pow(rgbWeights[2] * flFactor * bW / 100.0, 0.42)};
        double factorR = rgbAFactors[0];
        double factorG = rgbAFactors[1];
        double factorB = rgbAFactors[2];
        double[] rgbA = {factorR * 400.0 / (factorR + 27.13), factorG * 400.0 / (factorG + 27.13), 400.0 * factorB / (factorB + 27.13)};
        // The white's achromatic response weights red by 2, green by 1 and blue by 0.05, then
        // scales by nbc.
        double achromaticResponse = (rgbA[0] * 2.0 + rgbA[1] + rgbA[2] * 0.05) * nbc;
        // Built once, with the discounting factor fixed at 1.0.
        STANDARD = new ViewingConditions(
                n,
                achromaticResponse,
                nbc,
                nbc,
                surroundImpact,
                1.0,
                rgbWeights,
                flFactor,
                Math.pow(flFactor, 0.25),
                zFactor);
    }

    public ViewingConditions(
            double backgroundLuminance,
            double achromaticResponse,
            double nbc,
            double ncb,
            double surroundImpact,
            double discountingFactor,
            double[] rgbWeights,
            double flFactor,
            double flRoot,
            double zFactor) {
        this.backgroundLuminance = backgroundLuminance;
        this.achromaticResponse = achromaticResponse;
        this.nbc = nbc;
        this.ncb = ncb;
        this.surroundImpact = surroundImpact;
        this.discountingFactor = discountingFactor;
        this.rgbWeights = rgbWeights;
        this.flFactor = flFactor;
        this.flRoot = flRoot;
        this.zFactor = zFactor;
    }
}
