/*
 * Holds a track's samples as parallel arrays of offsets, sizes, times and flags, with floor and
 * ceiling searches by time. When times are not in order, sortedIndices lists sample positions in
 * time order and the searches run over it, returning the original sample index rather than the
 * position in sortedIndices.
 */
package unnamed;

public final class SampleIndex {
    public final long[] offsets;
    public final int[] sortedIndices;
    public final Track track;
    public final long[] timesUs;
    public final int[] flags;
    public final int count;
    public final int maxSize;
    public final boolean sorted;
    public final long durationUs;
    public final int[] sizes;

    public SampleIndex(Track track, long[] offsets, int[] sizes, int maxSize, long[] timesUs, int[] flags, int[] sortedIndices, boolean sorted, long durationUs, int length) {
        // The four per-sample arrays must share one length; count comes from length and is not
        // checked against them.
        Preconditions.checkArgument(sizes.length == timesUs.length);
        Preconditions.checkArgument(offsets.length == timesUs.length);
        Preconditions.checkArgument(flags.length == timesUs.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maxSize = maxSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.sortedIndices = sortedIndices;
        this.sorted = sorted;
        this.durationUs = durationUs;
        this.count = length;
        // The caller's flags array is changed in place.
        if (flags.length > 0) {
            // set bit 29 on the last sample's flags
            flags[flags.length - 1] = flags[flags.length - 1] | 536870912;
        }
    }

    public final int floorIndex(long timeUs) {
        int result;
        long[] times = this.timesUs;
        // Returns -1 for an empty table or when no sample lies at or before timeUs.
        if (times.length <= 0) {
            return -1;
        }
        if (this.sorted) {
            return BundleUtil.binarySearchFloor(times, timeUs, false);
        }
        int[] indices = this.sortedIndices;
        int high = indices.length - 1;
        int low = 0;
        int found = -1;
        while (low <= high) {
            // Written as low plus half the gap so low + high cannot overflow.
            int mid = ((high - low) / 2) + low;
            // Finds the last position whose time is at most timeUs. Example: times {0, 40, 20},
            // sortedIndices {0, 2, 1}, timeUs 30: mid 1 gives 20, found 1; mid 2 gives 40, too
            // late; the result is sample 2.
            if (times[indices[mid]] <= timeUs) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        if (found == -1) {
            return -1;
        }
        long foundTime = times[indices[found]];
        // A hit that is not exact is returned directly; only an exact time needs the tie walk.
        if (foundTime != timeUs) {
            return indices[found];
        }
        // move to the first entry with the same time
        while (true) {
            int previous = found - 1;
            if (previous < 0 || times[indices[previous]] != foundTime) {
                break;
            }
            found--;
        }
        result = indices[found];
        return result;
    }

    public final int ceilingIndex(long timeUs) {
        int result;
        long[] times = this.timesUs;
        if (times.length <= 0) {
            return -1;
        }
        if (this.sorted) {
            return BundleUtil.binarySearchCeil(times, timeUs, true);
        }
        int[] indices = this.sortedIndices;
        int high = indices.length - 1;
        int low = 0;
        int found = -1;
        while (low <= high) {
            int mid = ((high - low) / 2) + low;
            // Finds the first position whose time is at least timeUs; with the example above and
            // timeUs 30 the result is sample 1, time 40.
            if (times[indices[mid]] >= timeUs) {
                found = mid;
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        if (found == -1) {
            return -1;
        }
        long foundTime = times[indices[found]];
        if (foundTime != timeUs) {
            return indices[found];
        }
        // move to the last entry with the same time
        while (true) {
            int next = found + 1;
            if (next >= indices.length || times[indices[next]] != foundTime) {
                break;
            }
            found++;
        }
        result = indices[found];
        return result;
    }
}
