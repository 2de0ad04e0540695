package unnamed;

import java.util.ArrayList;

/**
 * One DVD title set (VTS) as the disc parser reads it: its cells in play order, the start sectors
 * of its VOBUs (sorted), its descriptor text and what it tells of its streams (labels and ids,
 * with their alternatives).
 */
public final class DvdTitleSet {
    public final ArrayList<DvdCellExtents> cells;
    public final long[] vobuAddresses;
    public final String descriptor;
    public final Object labels;
    public final Object altLabels;
    public final Object streamIds;
    public final Object altStreamIds;

    public DvdTitleSet(ArrayList<DvdCellExtents> cells, long[] vobuAddresses, String descriptor, Object labels,
            Object altLabels, Object streamIds, Object altStreamIds) {
        this.cells = cells;
        this.vobuAddresses = vobuAddresses;
        this.descriptor = descriptor;
        this.labels = labels;
        this.altLabels = altLabels;
        this.streamIds = streamIds;
        this.altStreamIds = altStreamIds;
    }
}
