/*
 * Value object holding four optional playback limits. They are normalized on construction so that
 * invalid input becomes null and equals, hashCode and toString see only valid values.
 */
package unnamed;

import java.util.Objects;

public final class PlaybackThresholds extends ValueObject {
    public final Long startMs;
    public final Long endMs;
    public final Float rate;
    public final Long offsetMs;

    public PlaybackThresholds(Long startMs, Long endMs, Float rate, Long offsetMs) {
        // Null or negative times become null, and rate must be finite and above zero; for (-5,
        // 100, NaN, 0) the fields become null, 100, null and 0.
        this.startMs = startMs == null || startMs < 0 ? null : startMs;
        this.endMs = endMs == null || endMs < 0 ? null : endMs;
        this.rate = rate == null || !Float.isFinite(rate) || rate <= 0 ? null : rate;
        this.offsetMs = offsetMs == null || offsetMs < 0 ? null : offsetMs;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaybackThresholds
                && Objects.equals(this.startMs, ((PlaybackThresholds) o).startMs)
                && Objects.equals(this.endMs, ((PlaybackThresholds) o).endMs)
                && Objects.equals(this.rate, ((PlaybackThresholds) o).rate)
                && Objects.equals(this.offsetMs, ((PlaybackThresholds) o).offsetMs);
    }

    @Override
    public int hashCode() {
        // Combines the four fields in declaration order with multiplier 31, using the same fields
        // equals compares, so equal objects hash alike.
        int hash = 0;
        hash = hash * 31 + Objects.hashCode(this.startMs);
        hash = hash * 31 + Objects.hashCode(this.endMs);
        hash = hash * 31 + Objects.hashCode(this.rate);
        hash = hash * 31 + Objects.hashCode(this.offsetMs);
        return hash;
    }

    @Override
    public String toString() {
        // Values and the semicolon-separated labels pair up by position, giving
        // PlaybackThresholds[label=value, ...] with no trailing separator.
        Object[] values = {startMs, endMs, rate, offsetMs};
        String[] names;
        if ("c;f;i;k".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f;i;k".split(";");
        }
        StringBuilder builder = new StringBuilder(PlaybackThresholds.class.getSimpleName());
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
