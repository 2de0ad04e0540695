package unnamed;

import java.util.Locale;

/**
 * How the playback link diagnosis report writes its values.
 */
public final class ReportFormat {
    private ReportFormat() {
    }

    // Bytes in the largest unit that keeps the number at 1 or more; 0 or less reads as unknown.
    public static String formatSize(long bytes) {
        if (bytes <= 0L) {
            return "未知";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;
        while (value >= 1024.0D && unit < units.length - 1) {
            value /= 1024.0D;
            unit++;
        }
        return unit == 0 ? bytes + " B" : String.format(Locale.ROOT, "%.1f %s", value, units[unit]);
    }

    // A rate in bits per second as Mbps; 0 or less reads as unknown.
    public static String formatDemand(long bitsPerSecond) {
        if (bitsPerSecond <= 0L) {
            return "未知";
        }
        return String.format(Locale.ROOT, "%.2f Mbps", bitsPerSecond / 1_000_000.0D);
    }

    // A speed sample: its rate, and how many bytes came in how long; no sample reads as untested.
    public static String formatSample(TimedItem sample) {
        if (sample == null) {
            return "未测";
        }
        long durationMs = Math.max(0L, sample.endMs - sample.startMs);
        return formatDemand(sample.bitrate) + "（" + formatSize(sample.sizeBytes) + " / " + durationMs + " ms）";
    }

    // A confidence or stability level in words.
    public static String formatLevel(Confidence level) {
        if (level == null) {
            return "未知";
        }
        switch (level) {
            case HIGH:
                return "高";
            case MEDIUM:
                return "中";
            case LOW:
                return "低";
            default:
                return "未知";
        }
    }
}
