/*
 * Immutable description of a DVD cell's extents. It holds parallel arrays of extent starts and
 * sizes, copied on construction so later changes to the caller's arrays do not reach it, plus
 * block size, cell time and cell range.
 */
package unnamed;

import java.util.Arrays;

public final class DvdCellExtents {
    public final long firstExtent;
    public final long blockSize;
    public final long[] extentStarts;
    public final long[] extentSizes;
    public final long cellTime;
    public final long firstCell;
    public final long lastCell;
    // The cell's number in its title set, set by the parser that reads the cells.
    public int id;

    public DvdCellExtents(long[] extentStarts, long[] extentSizes, long blockSize, long cellTime,
                            long firstCell, long lastCell) {
        // Empty or unequal-length arrays are logged and rejected with a NullPointerException, so
        // index 0 always exists for firstExtent.
        if (extentStarts.length == 0 || extentStarts.length != extentSizes.length) {
            Logger3.warn("Invalid DVD cell extents");
            throw null;
        }
        this.firstExtent = extentStarts[0];
        this.blockSize = blockSize;
        this.extentStarts = Arrays.copyOf(extentStarts, extentStarts.length);
        this.extentSizes = Arrays.copyOf(extentSizes, extentSizes.length);
        this.cellTime = cellTime;
        this.firstCell = firstCell;
        this.lastCell = lastCell;
    }
}
