/*
 * Holds twelve playback-buffer settings and normalizes them in the constructor. Negative counts
 * become 0. A rate or volume that is not finite or not above zero becomes 0.0f, and its paired
 * flag is cleared. The minimum delay floors at 0, and the maximum delay and timeout floor at -1.
 * equals compares all twelve fields, hashCode folds them all in, and toString prints them under
 * short keys.
 */
package unnamed;

public final class BufferConfig2 extends ValueObject {
    public final boolean enabled;
    public final int minCount;
    public final boolean flagA;
    public final float rate;
    public final boolean flagB;
    public final float volume;
    public final boolean flagC;
    public final int maxCount;
    public final boolean flagD;
    public final long minDelay;
    public final long maxDelay;
    public final long timeout;

    public BufferConfig2(boolean enabled, int minCount, boolean flagA, float rate, boolean flagB, float volume, boolean flagC, int maxCount, boolean flagD, long minDelay, long maxDelay, long timeout) {
        // A negative minCount such as -5 is stored as 0.
        int clampedMinCount = Math.max(0, minCount);
        float clampedRate = 0.0f;
        // NaN, both infinities, zero and negative rates all leave clampedRate at 0.0f. For
        // example, -1.5f becomes 0.0f while 1.5f is kept.
        if(Float.isFinite(rate) && rate > 0.0f) {
            clampedRate = rate;
        }

        float clampedVolume = 0.0f;
        if(Float.isFinite(volume) && volume > 0.0f) {
            clampedVolume = volume;
        }

        // flagA survives only when the rate survived clamping, so a true flag with rate NaN is
        // stored as false.
        boolean rateEnabled = flagA & clampedRate > 0.0f;
        // flagB is tied to volume the same way flagA is tied to rate.
        flagB &= clampedVolume > 0.0f;
        int clampedMaxCount = Math.max(0, maxCount);
        long clampedMinDelay = Math.max(((long)0), minDelay);
        // The maximum delay and timeout floor at -1 rather than 0, so -100 becomes -1. minDelay,
        // by contrast, floors at 0.
        long clampedMaxDelay = Math.max(-1, maxDelay);
        long clampedTimeout = Math.max(-1, timeout);
        this.enabled = enabled;
        this.minCount = clampedMinCount;
        this.flagA = rateEnabled;
        this.rate = clampedRate;
        this.flagB = flagB;
        this.volume = clampedVolume;
        this.flagC = flagC;
        this.maxCount = clampedMaxCount;
        this.flagD = flagD;
        this.minDelay = clampedMinDelay;
        this.maxDelay = clampedMaxDelay;
        this.timeout = clampedTimeout;
    }

    public static BufferConfig2 empty() {
        // Every argument here sits at its clamping floor, so the constructor stores these values
        // unchanged.
        return new BufferConfig2(false, 0, false, 0.0f, false, 0.0f, false, 0, false, 0, -1, -1);
    }

    @Override
    public final boolean equals(Object o) {
        if(o instanceof BufferConfig2) {
            boolean equal = true;
            // Comparing the floats with == is consistent with Float.hashCode below because
            // clamping rules out NaN and -0.0f. Stored rates and volumes are only 0.0f or a finite
            // positive value.
            if(this.enabled == ((BufferConfig2)o).enabled && this.flagA == ((BufferConfig2)o).flagA && this.flagB == ((BufferConfig2)o).flagB && this.flagC == ((BufferConfig2)o).flagC && this.flagD == ((BufferConfig2)o).flagD && this.minCount == ((BufferConfig2)o).minCount && this.maxCount == ((BufferConfig2)o).maxCount && this.minDelay == ((BufferConfig2)o).minDelay && this.maxDelay == ((BufferConfig2)o).maxDelay && this.timeout == ((BufferConfig2)o).timeout && this.rate == ((BufferConfig2)o).rate && this.volume == ((BufferConfig2)o).volume) {
                return equal;
            }

            equal = false;
            return equal;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // The booleans are folded first, then the two ints and three longs, then rate and finally
        // volume. The constant 31 is passed as the multiplier at each step, and every field
        // compared in equals feeds the result.
        int flagsHash = HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashBoolean(Boolean.hashCode(this.enabled) * 31, 31, this.flagA), 31, this.flagB), 31, this.flagC);
        int hash = ValueObject.hashFloat(ValueObject.hashLong(ValueObject.hashLong(ValueObject.hashLong((((Boolean.hashCode(this.flagD) + flagsHash) * 31 + this.minCount) * 31 + this.maxCount) * 31, 31, this.minDelay), 31, this.maxDelay), 31, this.timeout), this.rate, 31);
        return Float.hashCode(this.volume) + hash;
    }

    @Override
    public final String toString() {
        Object[] values = new Object[12];
        values[0] = Boolean.valueOf(this.enabled);
        values[1] = Integer.valueOf(this.minCount);
        values[2] = Boolean.valueOf(this.flagA);
        values[3] = Float.valueOf(this.rate);
        values[4] = Boolean.valueOf(this.flagB);
        values[5] = Float.valueOf(this.volume);
        values[6] = Boolean.valueOf(this.flagC);
        values[7] = Integer.valueOf(this.maxCount);
        values[8] = Boolean.valueOf(this.flagD);
        values[9] = Long.valueOf(this.minDelay);
        values[10] = Long.valueOf(this.maxDelay);
        values[11] = Long.valueOf(this.timeout);
        // The literal is never empty, so it always splits into twelve keys. Each key pairs with
        // the values entry at the same index.
        String[] names = "c;f;i;k;l;m;n;o;p;q;r;s".length() == 0 ? new String[0] : "c;f;i;k;l;m;n;o;p;q;r;s".split(";");
        StringBuilder builder = new StringBuilder(BufferConfig2.class.getSimpleName());
        builder.append("[");
        int i;
        for(i = 0; true; ++i) {
            int length = names.length;
            if(i >= length) {
                break;
            }

            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            // The separator is skipped after the last pair, giving output shaped like
            // BufferConfig2[c=false, f=0, ..., s=-1].
            if(i != length - 1) {
                builder.append(", ");
            }
        }

        builder.append("]");
        return builder.toString();
    }
}
