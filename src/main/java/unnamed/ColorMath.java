package unnamed;

import android.net.Uri;
import android.os.Trace;

/**
 * Color science for the dynamic color scheme (sRGB linearization, L* and Y, interpolation), and
 * small shared helpers. Instances stand for the corner shapes of a shape model.
 */
public class ColorMath {
    // The D65 white point in XYZ.
    public static final double[] whitePoint = {95.047, 100.0, 108.883};

    // XYZ to the cone responses of the CAM16 colour appearance model.
    public static final double[][] xyzToCam16Rgb = {
            {0.401288, 0.650173, -0.051461},
            {-0.250268, 1.204414, 0.045854},
            {-0.002079, 0.048952, 0.953127}
    };

    // Linear sRGB to XYZ.
    public static final double[][] rgbToXyz = {
            {0.41233895, 0.35762064, 0.18051042},
            {0.2126, 0.7152, 0.0722},
            {0.01932141, 0.11916382, 0.95034478}
    };

    // An sRGB channel (0..255) as a linear value (0..100).
    public static double linearized(int component) {
        double normalized = component / 255.0;
        if (normalized <= 0.040449936) {
            return normalized / 12.92 * 100.0;
        }
        return Math.pow((normalized + 0.055) / 1.055, 2.4) * 100.0;
    }

    // A linear value (0..100) as an sRGB channel (0..255).
    public static int roundToChannel(double linear) {
        double normalized = linear / 100.0;
        double delinearized = normalized <= 0.0031308 ? normalized * 12.92 : 1.055 * Math.pow(normalized, 1.0 / 2.4) - 0.055;
        return Math.max(0, Math.min(255, (int) Math.round(delinearized * 255.0)));
    }

    // The CIE L*a*b* f function of a relative luminance t (0..1); L* is f * 116 - 16.
    public static double labF(double t) {
        double e = 216.0 / 24389.0;
        double kappa = 24389.0 / 27.0;
        return t > e ? Math.cbrt(t) : (kappa * t + 16.0) / 116.0;
    }

    public static double lstarFromY(double t) {
        return labF(t);
    }

    // The luminance Y (0..100) of a lightness L* (0..100).
    public static double yFromLstar(double lstar) {
        double e = 216.0 / 24389.0;
        double kappa = 24389.0 / 27.0;
        double ft = (lstar + 16.0) / 116.0;
        double ft3 = ft * ft * ft;
        return 100.0 * (ft3 > e ? ft3 : (116.0 * ft - 16.0) / kappa);
    }

    public static double toneToY(double tone) {
        return yFromLstar(tone);
    }

    // start at amount 0, stop at amount 1.
    public static double lerp(double start, double stop, double amount) {
        return (1.0 - amount) * start + amount * stop;
    }

    // A yellow-green of low tone, which reads as unpleasant, is moved up to tone 70.
    public static CieLchColor normalize(CieLchColor color) {
        double hue = Math.round(color.hue);
        boolean disliked = hue >= 90.0 && hue <= 111.0 && Math.round(color.chroma) > 16.0 && Math.round(color.lightness) < 65.0;
        return disliked ? CieLchColor.fromLch(color.hue, color.chroma, 70.0) : color;
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static String getScheme(Uri uri) {
        return uri.getScheme();
    }
}
