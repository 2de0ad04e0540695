/*
 * Immutable record of a buffer-level policy: a maximum, minimum and current level, plus a mode,
 * tier, pressure status, alert threshold, timing window and counter. The constructor passes every
 * level through IjkSettings.clampLevel and caps minimum and current at the maximum, so copies made
 * by withStatus and copyWith keep the same rules. isDegraded and remainingWait read this state to
 * tell whether a degraded policy should keep waiting, and for how long.
 */
package unnamed;

public final class BufferPolicy2 extends BaseCacheEntry {

    public final int minLevel;
    public final int maxLevel;
    public final int currentLevel;
    public final BufferMode mode;
    public final BufferTier tier;
    public final PressureLevel status;
    public final AlertLevel threshold;
    public final long startTime;
    public final long endTime;
    public final long firstTime;
    public final long lastTime;
    public final int count;

    public BufferPolicy2(int level, int minLevel, int currentLevel, BufferMode mode, BufferTier tier, PressureLevel status, AlertLevel threshold, long startTime, long endTime, int count, long firstTime, long lastTime) {
        // Levels are clamped first and then capped at the max; for example, if the clamped max is
        // 3 and the clamped current is 5, current is stored as 3.
        int max = IjkSettings.clampLevel(level);
        this.maxLevel = max;
        this.minLevel = Math.min(max, IjkSettings.clampLevel(minLevel));
        this.currentLevel = Math.min(max, IjkSettings.clampLevel(currentLevel));
        // A null tier becomes BASELINE and a null status becomes UNKNOWN, while mode and threshold
        // are stored exactly as given.
        tier = tier == null ? BufferTier.BASELINE : tier;
        this.tier = tier;
        status = status == null ? PressureLevel.UNKNOWN : status;
        this.status = status;
        // A negative count is stored as 0.
        this.count = Math.max(0, count);
        this.mode = mode;
        this.threshold = threshold;
        this.firstTime = firstTime;
        this.lastTime = lastTime;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final boolean isDegraded() {
        // Degraded means the mode is anything but NORMAL, or the current level is below the
        // maximum.
        return this.mode != BufferMode.NORMAL || this.currentLevel < this.maxLevel;
    }

    /**
     * Returns 0 unless the policy is degraded and has a start time of 0 or more. Otherwise the
     * wait is 60000 ms for a CRITICAL threshold, or 30000 ms for any other, minus
     * IjkSettings.elapsed(now, start), floored at 0. For example, a non-critical policy with 12000
     * ms elapsed leaves 18000 ms.
     */
    public final long remainingWait(long now) {
        if (isDegraded()) {
            long start = this.startTime;
            if (start >= 0) {
                return Math.max(0L, (this.threshold == AlertLevel.CRITICAL ? 60000L : 30000L) - IjkSettings.elapsed(now, start));
            }
        }
        return 0L;
    }

    /**
     * Copies the policy with a new status, tier and lastTime, keeping the levels, window and
     * count.
     */
    public final BufferPolicy2 withStatus(PressureLevel pressureLevel, BufferTier tier, long time) {
        return new BufferPolicy2(this.maxLevel, this.minLevel, this.currentLevel, this.mode, tier, pressureLevel, this.threshold, this.startTime, this.endTime, this.count, this.firstTime, time);
    }

    /**
     * Opens a new window at time. Current can only drop, to min(current, clamped level); endTime
     * and firstTime reset to -1, count to 0, and startTime and lastTime become time.
     */
    public final BufferPolicy2 copyWith(int level, BufferMode mode, AlertLevel threshold, BufferTier tier, PressureLevel pressureLevel, long time) {
        return new BufferPolicy2(this.maxLevel, this.minLevel, Math.min(this.currentLevel, IjkSettings.clampLevel(level)), mode, tier, pressureLevel, threshold, time, -1L, 0, -1L, time);
    }

    public final String toString() {
        Integer maxValue = Integer.valueOf(this.maxLevel);
        Integer minValue = Integer.valueOf(this.minLevel);
        Integer currentValue = Integer.valueOf(this.currentLevel);
        Long startValue = Long.valueOf(this.startTime);
        Long endValue = Long.valueOf(this.endTime);
        Integer countValue = Integer.valueOf(this.count);
        Long firstValue = Long.valueOf(this.firstTime);
        Long lastValue = Long.valueOf(this.lastTime);
        Object[] values = {maxValue, minValue, currentValue, this.mode, this.tier, this.status, this.threshold, startValue, endValue, countValue, firstValue, lastValue};
        // Labels pair with values by position, so both arrays must keep the same order and the
        // same length of twelve.
        String[] names = "c;f;i;k;l;m;n;o;p;q;r;s".split(";");
        StringBuilder sb = new StringBuilder(BufferPolicy2.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (obj instanceof BufferPolicy2) {
            BufferPolicy2 other = (BufferPolicy2) obj;
            // Compares the same twelve fields that hashCode mixes, so equal policies hash alike.
            if (this.maxLevel == other.maxLevel && this.minLevel == other.minLevel && this.currentLevel == other.currentLevel && this.count == other.count && this.startTime == other.startTime && this.endTime == other.endTime && this.firstTime == other.firstTime && this.lastTime == other.lastTime && this.mode.equals(other.mode) && this.tier.equals(other.tier) && this.status.equals(other.status) && this.threshold.equals(other.threshold)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int hash = BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(BaseCacheEntry.hashLong(BaseCacheEntry.hashLong((((((this.maxLevel * 31) + this.minLevel) * 31) + this.currentLevel) * 31 + this.count) * 31, 31, this.startTime), 31, this.endTime), 31, this.firstTime), 31, this.lastTime);
        return this.threshold.hashCode() + ((this.status.hashCode() + ((this.tier.hashCode() + ((this.mode.hashCode() + hash) * 31)) * 31)) * 31);
    }

    /**
     * Builds a NORMAL, BASELINE policy: max comes from the first argument, min from the second
     * capped at max, current starts at min, and every time field is -1.
     */
    public static BufferPolicy2 of(int responseCode, int alpha) {
        int max = IjkSettings.clampLevel(responseCode);
        int min = Math.min(max, IjkSettings.clampLevel(alpha));
        int i = min;
        return new BufferPolicy2(max, min, i, BufferMode.NORMAL, BufferTier.BASELINE, PressureLevel.UNKNOWN, AlertLevel.NONE, -1L, -1L, 0, -1L, -1L);
    }
}
