package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/** Sums and percentiles of load speeds. */
public final class LoadMath {
    // Adds two non-negative counts, stopping at Long.MAX_VALUE instead of overflowing.
    public static long sum(long a, long b) {
        long total = a + b;
        return total < 0L ? Long.MAX_VALUE : total;
    }

    // Nearest-rank percentile of a list of Long values: percentile(50, [1, 2, 3, 4]) gives 2.
    public static long percentile(int percent, ArrayList values) {
        if (values.isEmpty()) return 0L;
        ArrayList<Long> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        int rank = (int) Math.ceil(percent / 100.0 * sorted.size());
        return sorted.get(Math.min(sorted.size() - 1, Math.max(0, rank - 1)));
    }

    // The mean of the median and the p90; a value of 0 or less counts as missing.
    public static long combine(long median, long p90) {
        if (median <= 0L) return Math.max(0L, p90);
        if (p90 <= 0L) return median;
        return median / 2 + p90 / 2;
    }
}
