package unnamed;

import java.text.DecimalFormat;

/** Number formats for the track list. */
public final class TrackFormatter {
    // At most two decimals: 23.976 gives "23.98", 25.0 gives "25".
    public static final DecimalFormat DECIMAL = new DecimalFormat("0.##");

    // The peak bitrate, else the average one; -1 when neither is known.
    public static int bitrateOf(Format format) {
        return format.bitrate > 0 ? format.bitrate : format.averageBitrate;
    }

    // 2500000 gives "2.5Mbps", 128000 gives "128kbps", 900 gives "900bps".
    public static String formatBitrate(int bitsPerSecond) {
        if (bitsPerSecond >= 1000000) return DECIMAL.format(bitsPerSecond / 1000000.0) + "Mbps";
        if (bitsPerSecond >= 1000) return DECIMAL.format(bitsPerSecond / 1000.0) + "kbps";
        return bitsPerSecond + "bps";
    }
}
