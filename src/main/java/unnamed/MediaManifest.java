package unnamed;

import java.util.List;

/**
 * A segmented-stream manifest: whether it is dynamic (live), its update period and duration in
 * milliseconds, and its periods.
 */
public final class MediaManifest {
    public final boolean dynamic;
    public final long minUpdatePeriodMs;
    public final long durationMs;
    public final List periods;

    public MediaManifest(boolean dynamic, long minUpdatePeriodMs, long durationMs, List periods) {
        this.dynamic = dynamic;
        this.minUpdatePeriodMs = minUpdatePeriodMs;
        this.durationMs = durationMs;
        this.periods = periods;
    }

    public ManifestPeriod getPeriod(int index) {
        return (ManifestPeriod) periods.get(index);
    }

    /**
     * A period lasts until the next one starts; the last one until the manifest ends. Unknown
     * lengths are -9223372036854775807L.
     */
    public long getPeriodDurationUs(int index) {
        if (index == periods.size() - 1) {
            if (durationMs == -9223372036854775807L) {
                return -9223372036854775807L;
            }
            return (durationMs - getPeriod(index).startMs) * 1000L;
        }
        return (getPeriod(index + 1).startMs - getPeriod(index).startMs) * 1000L;
    }
}
