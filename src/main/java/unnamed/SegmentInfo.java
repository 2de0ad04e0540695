/*
 * Immutable value holding a level, label, timestamp, enabled flag, kind, playlist source and a min
 * and max value. The constructor clamps the two doubles, which lets equals compare them with ==
 * and stay consistent with Double.hashCode. hashCode and toString cover the same eight fields.
 */
package unnamed;

import java.util.Objects;

public final class SegmentInfo extends BaseCacheEntry {
    public final int level;
    public final String label;
    public final long timestampMs;
    public final boolean enabled;
    public final SegmentKind mode;
    public final PlaylistType source;
    public final double minValue;
    public final double maxValue;

    public SegmentInfo(int level, String label, long timestampMs, boolean enabled, SegmentKind mode, PlaylistType source, double minValue, double maxValue) {
        double max;
        double max2;
        // Non-finite values (NaN or either infinity) become 0, and negative values are raised to
        // 0. For example, -3.5 and NaN both store 0.0, while 7.2 stays 7.2. Math.max also turns
        // -0.0 into 0.0. The two values are not reordered, so minValue may exceed maxValue.
        if (Double.isFinite(minValue)) {
            max = Math.max(0.0d, minValue);
        } else {
            max = 0.0d;
        }
        if (Double.isFinite(maxValue)) {
            max2 = Math.max(0.0d, maxValue);
        } else {
            max2 = 0.0d;
        }
        this.level = level;
        this.label = label;
        this.timestampMs = timestampMs;
        this.enabled = enabled;
        this.mode = mode;
        this.source = source;
        this.minValue = max;
        this.maxValue = max2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SegmentInfo)) {
            return false;
        }
        SegmentInfo other = (SegmentInfo) obj;
        // label and mode may be null because they go through Objects.equals, but source must be
        // non-null.
        if (this.enabled == other.enabled && this.level == other.level && this.timestampMs == other.timestampMs && this.minValue == other.minValue && this.maxValue == other.maxValue && Objects.equals(this.label, other.label) && Objects.equals(this.mode, other.mode) && this.source.equals(other.source)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // mode is hashed null-safely with Objects.hashCode, while source is added last with no
        // null check.
        return this.source.hashCode() + (Objects.hashCode(this.mode) + BaseCacheEntry.hashString((Double.hashCode(this.maxValue) + (Double.hashCode(this.minValue) + BaseCacheEntry.hashLong(((Boolean.hashCode(this.enabled) * 31) + this.level) * 31, 31, this.timestampMs)) * 31) * 31, 31, this.label)) * 31;
    }

    // Record-style text: field keys and values in declaration order
    @Override
    public final String toString() {
        Object[] values = new Object[8];
        values[0] = this.level;
        values[1] = this.label;
        values[2] = this.timestampMs;
        values[3] = this.enabled;
        values[4] = this.mode;
        values[5] = this.source;
        values[6] = this.minValue;
        values[7] = this.maxValue;
        String[] names;
        if ("c;f;i;k;l;m;n;o".length() == 0) {
            names = new String[0];
        } else {
            // Eight keys, paired by index with the eight values; for example, SegmentInfo[c=1,
            // f=intro, followed by the remaining keys.
            names = "c;f;i;k;l;m;n;o".split(";");
        }
        StringBuilder builder = new StringBuilder(SegmentInfo.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
