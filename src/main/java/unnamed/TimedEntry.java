/*
 * Holds one timed media entry's format, bitrate, timing, DRM data and labels in final fields.
 * Entries order by timeUs, but compareTo takes a Long time rather than another entry, so a sorted
 * list of entries can be binary-searched directly by a time value.
 */
package unnamed;

import androidx.media3.common.DrmInitData;

public abstract class TimedEntry implements Comparable {
    public final String id;
    public final EntryFormat format;
    public final long bitrate;
    public final int width;

    public final long timeUs;
    public final DrmInitData drmInitData;
    public final String language;
    public final String label;
    public final String mimeType;
    public final long startOffset;
    public final long durationUs;
    public final boolean isDefault;

    public TimedEntry(String id, EntryFormat format, long bitrate, int width, long timeUs, DrmInitData drmInitData, String language, String label, String mimeType, long totalBytes, long totalDurationMs, boolean isDefault) {
        this.id = id;
        this.format = format;
        this.bitrate = bitrate;
        this.width = width;
        this.timeUs = timeUs;
        this.drmInitData = drmInitData;
        this.language = language;
        this.label = label;
        this.mimeType = mimeType;
        this.startOffset = totalBytes;
        this.durationUs = totalDurationMs;
        this.isDefault = isDefault;
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument must be a Long, or the cast throws ClassCastException. For timeUs 5000 the
        // result is 1 against 3000 and 0 against 5000.
        long longValue = ((Long) obj).longValue();
        long j = this.timeUs;
        if (j > longValue) {
            return 1;
        }
        if (j < longValue) {
            return -1;
        }
        return 0;
    }
}
