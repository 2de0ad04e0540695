package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;

/**
 * Base of the handler and adapter bases; holds the color solver's math (CAM16 chromatic
 * adaptation, hue of a linear RGB color, the table of channel planes), the window helpers and the
 * disc signature.
 */
public abstract class BaseHandlerSource {
    // The 8 bytes at the start of an SACD master table of contents.
    public static final byte[] signature = "SACDMTOC".getBytes(StandardCharsets.US_ASCII);

    // The D65 white point in XYZ.
    public static final double[] whitePoint = {95.047, 100.0, 108.883};

    // Adapted, discounted CAM16 response to linear RGB.
    public static final double[][] xyzToRgb = {
            {1373.2198709594231, -1100.4251190754821, -7.278681089101213},
            {-271.815969077903, 559.6580465940733, -32.46047482791194},
            {1.9622899599665666, -57.173814538844006, 308.7233197812385}
    };

    // Linear RGB to the scaled, discounted CAM16 response.
    public static final double[][] scaledDiscount = {
            {0.001200833568784504, 0.002389694492170889, 0.0002795742885861124},
            {0.0005891086651375999, 0.0029785502573438758, 0.0003270666104008398},
            {0.00010146692491640572, 0.0005364214359186694, 0.0032979401770712076}
    };

    // The linear value (0..100) of each boundary between two sRGB channel values: table[i] lies
    // between channel i and i + 1.
    public static final double[] table = new double[255];

    static {
        for (int i = 0; i < 255; i++) {
            double normalized = (i + 0.5) / 255.0;
            table[i] = normalized <= 0.040449936 ? normalized / 12.92 * 100.0 : Math.pow((normalized + 0.055) / 1.055, 2.4) * 100.0;
        }
    }

    // The row vector times the matrix's rows: {row·m[0], row·m[1], row·m[2]}.
    public static double[] multiply(double[] row, double[][] matrix) {
        return new double[]{
                row[0] * matrix[0][0] + row[1] * matrix[0][1] + row[2] * matrix[0][2],
                row[0] * matrix[1][0] + row[1] * matrix[1][1] + row[2] * matrix[1][2],
                row[0] * matrix[2][0] + row[1] * matrix[2][1] + row[2] * matrix[2][2]
        };
    }

    // Undoes the CAM16 chromatic adaptation of one component.
    public static double inverseCompand(double adapted) {
        double adaptedAbs = Math.abs(adapted);
        double base = Math.max(0.0, 27.13 * adaptedAbs / (400.0 - adaptedAbs));
        return Math.signum(adapted) * Math.pow(base, 1.0 / 0.42);
    }

    public static boolean inRange(double value) {
        return 0.0 <= value && value <= 100.0;
    }

    // True when going round the circle from a, b comes before c (angles in radians).
    public static boolean isBetween(double a, double b, double c) {
        double deltaAB = sanitizeRadians(b - a);
        double deltaAC = sanitizeRadians(c - a);
        return deltaAB < deltaAC;
    }

    private static double sanitizeRadians(double angle) {
        return (angle + Math.PI * 8.0) % (Math.PI * 2.0);
    }

    // The CAM16 hue angle (radians) of a linear RGB color.
    public static double magnitude(double[] linrgb) {
        double[] discounted = multiply(linrgb, scaledDiscount);
        double rA = adapt(discounted[0]);
        double gA = adapt(discounted[1]);
        double bA = adapt(discounted[2]);
        double a = (11.0 * rA + -12.0 * gA + bA) / 11.0;
        double b = (rA + gA - 2.0 * bA) / 9.0;
        return Math.atan2(b, a);
    }

    private static double adapt(double component) {
        double af = Math.pow(Math.abs(component), 0.42);
        return Math.signum(component) * 400.0 * af / (af + 27.13);
    }

    // A linear value (0..100) as an sRGB channel value (0..255), not rounded.
    public static double tableIndex(double linear) {
        double normalized = linear / 100.0;
        double delinearized = normalized <= 0.0031308 ? normalized * 12.92 : 1.055 * Math.pow(normalized, 1.0 / 2.4) - 0.055;
        return delinearized * 255.0;
    }

    // Whether the window's content is laid out inside the system bars (true) or behind them.
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    public static void applyImmersive(Window window, boolean fits) {
        setDecorFitsSystemWindows(window, fits);
    }

    public static void applySystemBars(Window window, boolean fits) {
        setDecorFitsSystemWindows(window, fits);
    }

    public static void applyWindowOptions(Window window, boolean fits) {
        setDecorFitsSystemWindows(window, fits);
    }

    public static void configureWindow(Window window, boolean fits) {
        setDecorFitsSystemWindows(window, fits);
    }

    // Parses an http(s) address; a malformed one throws IllegalArgumentException.
    public static HttpUrl U(String url) {
        return HttpUrl.get(url);
    }

    // Reads an SACD's master TOC (sector 510): first holds the stereo area, second the
    // multi-channel one (null when the disc lacks it).
    public static Owner parse(Pinger input) throws java.io.IOException {
        byte[] master = new byte[2048];
        if (input.readAt(510L * 2048L, master, 0, 2048) < 2048) throw new java.io.IOException("SACD: short master TOC");
        Owner owner = new Owner(0);
        owner.first = readArea(input, ClipIndex.u32(master, 64), 0);
        owner.second = readArea(input, ClipIndex.u32(master, 72), 1);
        if (owner.first == null && owner.second == null) throw new java.io.IOException("SACD: no audio area found");
        return owner;
    }

    // An area TOC at sector: its channel count, coding (frame format 0 is DST) and tracks, whose
    // sectors come from the track list SACDTRL1 and durations (minutes, seconds, 1/75 s frames)
    // from SACDTRL2. Null when the area is missing.
    public static SacdArea readArea(Pinger input, long sector, int kind) throws java.io.IOException {
        if (sector <= 0) return null;
        byte[] toc = new byte[2048];
        if (input.readAt(sector * 2048L, toc, 0, 2048) < 2048) return null;
        if (!new String(toc, 0, 8, StandardCharsets.US_ASCII).equals(kind == 0 ? "TWOCHTOC" : "MULCHTOC")) return null;
        int channelCount = toc[32] & 0xFF;
        int coding = (toc[21] & 0x0F) == 0 ? 1 : 0;
        int size = ClipIndex.u16(toc, 10);
        byte[] starts = null, times = null;
        for (int i = 1; i < size && (starts == null || times == null); i++) {
            byte[] d = new byte[2048];
            if (input.readAt((sector + i) * 2048L, d, 0, 2048) < 2048) break;
            String id = new String(d, 0, 8, StandardCharsets.US_ASCII);
            if (id.equals("SACDTRL1")) starts = d;
            else if (id.equals("SACDTRL2")) times = d;
        }
        java.util.ArrayList<SacdTrack> tracks = new java.util.ArrayList<>();
        for (int t = 0; starts != null && t < 255; t++) {
            long length = ClipIndex.u32(starts, 1028 + t * 4);
            if (length == 0) break;
            long duration = 0;
            if (times != null) {
                int p = 1028 + t * 4;
                long frames = ((times[p] & 0xFF) * 60L + (times[p + 1] & 0xFF)) * 75L + (times[p + 2] & 0xFF);
                duration = frames * 1000000L / 75L;
            }
            tracks.add(new SacdTrack(t + 1, ClipIndex.u32(starts, 8 + t * 4), length, duration));
        }
        return new SacdArea(kind, channelCount, coding, tracks);
    }
}
