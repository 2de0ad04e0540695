/*
 * An immutable record of five limit figures: a count, a maximum and remaining count, and maximum
 * and remaining bytes. EMPTY is the instance with every figure unset. Equality, hashing and the
 * string form are all derived only from the five fields, after the constructor has clamped them.
 */
package unnamed;

public final class LimitSnapshot extends BaseCacheEntry {
    public static final LimitSnapshot EMPTY = new LimitSnapshot(0, -1, -1, -1L, -1L);
    public final int count;
    public final int maxCount;
    public final int remainingCount;
    public final long maxBytes;
    public final long remainingBytes;

    // The count is clamped to 0 and every other value to -1, which means unset
    public LimitSnapshot(int count, int maxCount, int remainingCount, long maxBytes, long remainingBytes) {
        // For example, (-5, -10, 3, -2, 100) is stored as count 0, maxCount -1, remainingCount 3,
        // maxBytes -1, remainingBytes 100.
        int max = Math.max(0, count);
        int max2 = Math.max(-1, maxCount);
        int max3 = Math.max(-1, remainingCount);
        long max4 = Math.max(-1, maxBytes);
        long max5 = Math.max(-1, remainingBytes);
        this.count = max;
        this.maxCount = max2;
        this.remainingCount = max3;
        this.maxBytes = max4;
        this.remainingBytes = max5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LimitSnapshot) {
            LimitSnapshot limitSnapshot = (LimitSnapshot) obj;
            return this.count == limitSnapshot.count && this.maxCount == limitSnapshot.maxCount && this.remainingCount == limitSnapshot.remainingCount && this.maxBytes == limitSnapshot.maxBytes && this.remainingBytes == limitSnapshot.remainingBytes;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds count, maxCount and remainingCount with the usual 31 multiplier, passes that
        // result through combineHash with maxBytes, then adds the hash of remainingBytes.
        return Long.hashCode(this.remainingBytes) + combineHash(((((31 * this.count) + this.maxCount) * 31) + this.remainingCount) * 31, 31, this.maxBytes);
    }

    @Override
    public final String toString() {
        Integer valueOf = Integer.valueOf(this.count);
        Integer valueOf2 = Integer.valueOf(this.maxCount);
        Integer valueOf3 = Integer.valueOf(this.remainingCount);
        Long valueOf4 = Long.valueOf(this.maxBytes);
        Long valueOf5 = Long.valueOf(this.remainingBytes);
        // The labels are split on semicolons and paired by index with the five values, so EMPTY
        // prints as LimitSnapshot[c=0, f=-1, i=-1, k=-1, l=-1].
        String[] strArr = "c;f;i;k;l".length() == 0 ? new String[0] : "c;f;i;k;l".split(";");
        StringBuilder sb = new StringBuilder(LimitSnapshot.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < strArr.length; i++) {
            sb.append(strArr[i]).append("=").append(new Object[]{valueOf, valueOf2, valueOf3, valueOf4, valueOf5}[i]);
            // The separator is skipped after the last pair.
            sb.append(i != strArr.length + -1 ? ", " : "");
        }
        return sb.append("]").toString();
    }
}
