/*
 * Keeps a sorted list of merged ranges, where each addRange folds the new range into every stored
 * range it overlaps or touches and rebuilds the list in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class RangeMerger {
    // Sorted, non-overlapping ranges; only the last 128 are kept
    public final ArrayList ranges = new ArrayList();

    /**
     * Walks the ranges once, copying those that end before the new start, placing the merged range
     * before the first one that starts after its end, and growing it across everything in between.
     * Adding 5-25 to 0-10 and 20-30 gives 0-30, adding 12-15 lands between them, and 0-9 with
     * 10-20 stay apart.
     */
    public final void addRange(long start, long end) {
        ByteRange merged = new ByteRange(start, end);
        ArrayList current = this.ranges;
        ArrayList result = new ArrayList(current.size() + 1);
        Iterator it = current.iterator();
        boolean inserted = false;
        while (it.hasNext()) {
            ByteRange range = (ByteRange) it.next();
            if (range.end < merged.start) {
                result.add(range);
            } else {
                long rangeStart = range.start;
                long mergedEnd = merged.end;
                if (mergedEnd < rangeStart) {
                    if (!inserted) {
                        result.add(merged);
                        inserted = true;
                    }
                    result.add(range);
                } else {
                    merged = new ByteRange(Math.min(merged.start, rangeStart), Math.max(mergedEnd, range.end));
                }
            }
        }
        if (!inserted) {
            result.add(merged);
        }
        current.clear();
        current.addAll(result.subList(Math.max(0, result.size() - 128), result.size()));
    }
}
