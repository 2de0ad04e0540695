/*
 * Stream description whose constructor normalises its inputs, so every instance holds the clamped
 * height, offset and subLimit. When no risk level is given, one is derived from the height.
 * isActive reports whether a type-1 stream has a reachable parent, a positive subLimit and a
 * positive delay. equals and hashCode cover all seven fields, and parent may be null.
 */
package unnamed;

import java.util.Objects;

/**
 * 流描述：类型、父端点、数值参数与风险等级的不可变组合。
 */
public final class StreamSpec extends BaseCacheEntry {
    public final int type;
    public final ServerEndpoint parent;
    public final int height;
    /** 钳制为 0 或 1。 */
    public final int offset;
    /** 不小于 0。 */
    public final int subLimit;
    /** 未提供时按 {@link #height} 推导。 */
    public final RiskLevel compilerBorder;
    public final long scoringDelayNanos;

    /**
     * Normalising before assignment means equality and hashing see only normalised values: offset
     * 5 becomes 1, offset -3 becomes 0, and subLimit -2 becomes 0.
     */
    public StreamSpec(int type, ServerEndpoint parent, int height, int offset, int subLimit, RiskLevel compilerBorder, long scoringDelayNanos) {
        int clampedHeight = ConfigManager.normalize(height);
        int clampedOffset = (int) Math.min(1L, Math.max(offset, 0L));
        int safeSubLimit = Math.max(0, subLimit);
        // The derived level uses the normalised height, not the raw argument.
        RiskLevel safeBorder = compilerBorder == null ? RiskLevel.fromScore(clampedHeight) : compilerBorder;
        this.type = type;
        this.parent = parent;
        this.height = clampedHeight;
        this.offset = clampedOffset;
        this.subLimit = safeSubLimit;
        this.compilerBorder = safeBorder;
        this.scoringDelayNanos = scoringDelayNanos;
    }

    /**
     * 类型为 1、父端点可用且两个限制值均为正时返回 true。
     */
    public final boolean isActive() {
        if (this.type == 1) {
            ServerEndpoint parent = this.parent;
            return parent != null && parent.isReachable()
                    && this.subLimit > 0 && this.scoringDelayNanos > 0L;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StreamSpec) {
            StreamSpec o = (StreamSpec) obj;
            // compilerBorder's equals is called directly on the receiver's value, while parent
            // goes through Objects.equals and may be null.
            return this.type == o.type && this.height == o.height && this.offset == o.offset && this.subLimit == o.subLimit
                    && this.scoringDelayNanos == o.scoringDelayNanos && Objects.equals(this.parent, o.parent) && this.compilerBorder.equals(o.compilerBorder);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Four ints chained by 31, then scoringDelayNanos through hashLong, then parent (a null
        // parent hashes to 0) and compilerBorder last.
        int hash = BaseCacheEntry.hashLong((((this.type * 31 + this.height) * 31 + this.offset) * 31 + this.subLimit) * 31, 31, this.scoringDelayNanos);
        int withParent = (Objects.hashCode(this.parent) + hash) * 31;
        return this.compilerBorder.hashCode() + withParent;
    }

    @Override
    public final String toString() {
        // Values are listed in constructor order and paired by index with the single-letter
        // labels.
        Object[] values = new Object[]{this.type, this.parent, this.height, this.offset, this.subLimit, this.compilerBorder, this.scoringDelayNanos};
        String[] names;
        if ("c;f;i;k;l;m;n".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f;i;k;l;m;n".split(";");
        }
        StringBuilder builder = new StringBuilder(StreamSpec.class.getSimpleName());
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
