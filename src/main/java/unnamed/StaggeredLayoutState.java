package unnamed;

import java.util.List;

/**
 * Saved layout of a staggered grid: the anchor item, the column offsets, the column of each item
 * (lookup), the layout flags and the full-span items with their gaps.
 */
public final class StaggeredLayoutState {
    public int anchorPosition;
    public int visibleAnchorPosition;
    public int offsetsSize;
    public int[] offsets;
    public int lookupSize;
    public int[] lookup;
    public boolean reverseLayout;
    public boolean anchorFromEnd;
    public boolean lastLayoutRtl;
    public List gapItems;
}
