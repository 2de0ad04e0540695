/*
 * Holds one set of memory readings in which null means unknown. The main constructor turns
 * negative numbers into null and caps Java headroom at the Java limit. The probe constructor takes
 * raw longs with -1 for unread figures, derives headroom, and also keeps PSS and graphics.
 * describe, equals, hashCode and toString cover only the twelve main fields, so pss and graphics
 * never affect equality or output.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class MemorySnapshot extends ValueObject {
    public final @NonNull MemoryTrigger trigger;
    public final @Nullable Long javaUsed;
    public final @Nullable Long javaLimit;
    /**
     * Never above javaLimit when both are known.
     */
    public final @Nullable Long javaHeadroom;
    public final @Nullable Boolean lowRam;
    public final @Nullable Long systemTotal;
    public final @Nullable Long systemAvail;
    public final @Nullable Long systemThreshold;
    public final @Nullable Boolean systemLow;
    public final @Nullable Integer trim;
    public final @Nullable Integer importance;
    public final @Nullable Long nativeHeap;
    // The process PSS and its graphics part (bytes), when a probe read them.
    public @Nullable Long pss;
    public @Nullable Long graphics;

    public MemorySnapshot(
        final @NonNull MemoryTrigger trigger,
        final @Nullable Long javaUsed,
        final @Nullable Long javaLimit,
        final @Nullable Long javaHeadroom,
        final @Nullable Boolean lowRam,
        final @Nullable Long systemTotal,
        final @Nullable Long systemAvail,
        final @Nullable Long systemThreshold,
        final @Nullable Boolean systemLow,
        final @Nullable Integer trim,
        final @Nullable Integer importance,
        final @Nullable Long nativeHeap
    ) {
        // Each Long passes through nonNegativeOrNull, so a reading such as -1 becomes null. lowRam
        // and systemLow are stored unchanged.
        final Long sanitizedJavaUsed = nonNegativeOrNull(javaUsed);
        final Long sanitizedJavaLimit = nonNegativeOrNull(javaLimit);
        Long sanitizedJavaHeadroom = nonNegativeOrNull(javaHeadroom);
        final Long sanitizedSystemTotal = nonNegativeOrNull(systemTotal);
        final Long sanitizedSystemAvail = nonNegativeOrNull(systemAvail);
        final Long sanitizedSystemThreshold = nonNegativeOrNull(systemThreshold);
        // trim and importance follow the same rule inline: negative values become null and zero is
        // kept.
        final Integer sanitizedTrim = trim != null && trim.intValue() >= 0 ? trim : null;
        final Integer sanitizedImportance = importance != null && importance.intValue() >= 0 ? importance : null;
        final Long sanitizedNativeHeap = nonNegativeOrNull(nativeHeap);
        // Caps headroom at the limit, so limit 256 and headroom 300 store 256. If either value is
        // null, headroom stays as it was sanitized.
        if (sanitizedJavaLimit != null && sanitizedJavaHeadroom != null) {
            sanitizedJavaHeadroom =
                    Long.valueOf(Math.min(sanitizedJavaLimit.longValue(), sanitizedJavaHeadroom.longValue()));
        }
        this.trigger = trigger;
        this.javaUsed = sanitizedJavaUsed;
        this.javaLimit = sanitizedJavaLimit;
        this.javaHeadroom = sanitizedJavaHeadroom;
        this.lowRam = lowRam;
        this.systemTotal = sanitizedSystemTotal;
        this.systemAvail = sanitizedSystemAvail;
        this.systemThreshold = sanitizedSystemThreshold;
        this.systemLow = systemLow;
        this.trim = sanitizedTrim;
        this.importance = sanitizedImportance;
        this.nativeHeap = sanitizedNativeHeap;
    }

    /**
     * A probe reading: each figure is -1 when it could not be read. The Java headroom is the heap
     * limit less the used heap.
     */
    public MemorySnapshot(long pss, long graphics, long usedHeap, long maxHeap, long nativeHeap, long availMem, long totalMem) {
        // Headroom is derived only when both heap figures are readable, and it is floored at 0.
        // For example, used 300 and max 256 give 0. Otherwise -1 is passed, which the main
        // constructor turns into null. Fields the probe cannot read are passed as null.
        this(MemoryTrigger.UNKNOWN, usedHeap, maxHeap, usedHeap >= 0L && maxHeap >= 0L ? Math.max(0L, maxHeap - usedHeap) : -1L,
                null, totalMem, availMem, null, null, null, null, nativeHeap);
        // Set after the delegating call because the main constructor has no parameters for them;
        // -1 becomes null here too.
        this.pss = nonNegativeOrNull(pss);
        this.graphics = nonNegativeOrNull(graphics);
    }

    public static @Nullable Long nonNegativeOrNull(final @Nullable Long value) {
        return value == null || value.longValue() < 0L ? null : value;
    }

    /**
     * Reverses the null convention for output, so an unknown value prints as -1 while a real 0
     * prints as 0.
     */
    public static long valueOrMinusOne(final @Nullable Long value) {
        return value == null ? -1L : value.longValue();
    }

    /**
     * Every field is unknown, so hasData returns false for this instance.
     */
    public static @NonNull MemorySnapshot empty() {
        return new MemorySnapshot(
                MemoryTrigger.UNKNOWN,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );
    }

    /**
     * Only the trigger and six of the fields count. A snapshot that holds only headroom, lowRam,
     * systemTotal, systemThreshold, importance, pss or graphics still reports no data.
     */
    public final boolean hasData() {
        return trigger != MemoryTrigger.UNKNOWN
                || javaUsed != null
                || javaLimit != null
                || systemAvail != null
                || systemLow != null
                || trim != null
                || nativeHeap != null;
    }

    /**
     * Unknown numbers print as -1 and unknown Booleans as "unknown"; pss and graphics are left
     * out.
     */
    public final @NonNull String describe() {
        return "memoryTrigger=" + trigger.label
                + " javaUsed=" + valueOrMinusOne(javaUsed)
                + " javaLimit=" + valueOrMinusOne(javaLimit)
                + " javaHeadroom=" + valueOrMinusOne(javaHeadroom)
                + " lowRam=" + (lowRam == null ? "unknown" : lowRam.toString())
                + " systemTotal=" + valueOrMinusOne(systemTotal)
                + " systemAvail=" + valueOrMinusOne(systemAvail)
                + " systemThreshold=" + valueOrMinusOne(systemThreshold)
                + " systemLow=" + (systemLow != null ? systemLow.toString() : "unknown")
                + " trim=" + (trim == null ? -1 : trim.intValue())
                + " importance=" + (importance != null ? importance.intValue() : -1)
                + " nativeHeap=" + valueOrMinusOne(nativeHeap);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof MemorySnapshot) {
            final MemorySnapshot other = (MemorySnapshot) o;
            // trigger is compared directly because it is declared non-null. The other fields use
            // Objects.equals, so two nulls count as equal.
            return trigger.equals(other.trigger)
                    && Objects.equals(javaUsed, other.javaUsed)
                    && Objects.equals(javaLimit, other.javaLimit)
                    && Objects.equals(javaHeadroom, other.javaHeadroom)
                    && Objects.equals(lowRam, other.lowRam)
                    && Objects.equals(systemTotal, other.systemTotal)
                    && Objects.equals(systemAvail, other.systemAvail)
                    && Objects.equals(systemThreshold, other.systemThreshold)
                    && Objects.equals(systemLow, other.systemLow)
                    && Objects.equals(trim, other.trim)
                    && Objects.equals(importance, other.importance)
                    && Objects.equals(nativeHeap, other.nativeHeap);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the same twelve fields in the same order as equals with a multiplier of 31, so
        // equal snapshots hash alike. Null fields contribute 0.
        int result = trigger.hashCode() * 31;
        result = (Objects.hashCode(javaUsed) + result) * 31;
        result = (Objects.hashCode(javaLimit) + result) * 31;
        result = (Objects.hashCode(javaHeadroom) + result) * 31;
        result = (Objects.hashCode(lowRam) + result) * 31;
        result = (Objects.hashCode(systemTotal) + result) * 31;
        result = (Objects.hashCode(systemAvail) + result) * 31;
        result = (Objects.hashCode(systemThreshold) + result) * 31;
        result = (Objects.hashCode(systemLow) + result) * 31;
        result = (Objects.hashCode(trim) + result) * 31;
        result = (Objects.hashCode(importance) + result) * 31;
        return Objects.hashCode(nativeHeap) + result;
    }

    @Override
    public final @NonNull String toString() {
        final Object[] values = {
                trigger,
                javaUsed,
                javaLimit,
                javaHeadroom,
                lowRam,
                systemTotal,
                systemAvail,
                systemThreshold,
                systemLow,
                trim,
                importance,
                nativeHeap
        };
        final String[] names;
        if ("c;f;i;k;l;m;n;o;p;q;r;s".length() == 0) {
            names = new String[0];
        } else {
            // The literal is not empty, so this branch is always taken. It yields twelve labels
            // that pair with values by index.
            names = "c;f;i;k;l;m;n;o;p;q;r;s".split(";");
        }
        final StringBuilder builder = new StringBuilder(MemorySnapshot.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            // A separator is added after every pair except the last.
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]").toString();
    }
}
