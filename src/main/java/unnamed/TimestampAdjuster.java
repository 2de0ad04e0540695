package unnamed;

/**
 * Offsets stream timestamps so that playback starts at the given time in microseconds (media3's
 * TimestampAdjuster).
 */
public class TimestampAdjuster {
    public final androidx.media3.common.util.TimestampAdjuster adjuster;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.adjuster = new androidx.media3.common.util.TimestampAdjuster(firstSampleTimestampUs);
    }
}
