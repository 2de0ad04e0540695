/*
 * Carries the cursor and scrap state for one layout pass. nextViewForScrap hands out the view for
 * currentPosition and moves the cursor on. With a scrap list set, views come only from that list,
 * and the cursor jumps to the nearest remaining scrapped view. Otherwise views come from the
 * supplied ViewInfo in order, and the cursor steps by itemDirection.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class LayoutState {

    public boolean reverseLayout;
    public int availableSpace;
    public int extraSpace;
    public int currentPosition;
    public int itemDirection;
    public int itemCount;
    public int layoutOffset;
    public int scrollingOffset;
    public int startOffset;
    public int visibleStart;
    public List scrapList;
    public boolean infinite;

    // Moves currentPosition to the closest scrapped view ahead in the item direction, or -1 if none.
    public final void updatePositionFromView(View view) {
        int size = scrapList.size();
        int minDistance = Integer.MAX_VALUE;
        View candidate = null;
        for (int i = 0; i < size; i++) {
            View view2 = ((RecyclerHolder) scrapList.get(i)).itemView;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view2.getLayoutParams();
            // Skips the view just handed out and any removed items, so the cursor never lands on
            // them.
            if (view2 != view && !layoutParams.isItemRemoved()) {
                // Distance is non-negative only at or ahead of the cursor. For example, with
                // direction -1 and current 5, a view at 3 gives 2, while a view at 7 gives -2 and
                // is skipped.
                int distance = (layoutParams.getViewLayoutPosition() - currentPosition) * itemDirection;
                if (distance >= 0 && distance < minDistance) {
                    candidate = view2;
                    minDistance = distance;
                    if (distance == 0) {
                        break;
                    }
                }
            }
        }
        if (candidate == null) {
            currentPosition = -1;
        } else {
            currentPosition = ((RecyclerView.LayoutParams) candidate.getLayoutParams()).getViewLayoutPosition();
        }
    }

    public final View nextViewForScrap(ViewInfo carouselItemRecycler) {
        if (scrapList != null) {
            for (int i = 0; i < scrapList.size(); i++) {
                View view = ((RecyclerHolder) scrapList.get(i)).itemView;
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (!layoutParams.isItemRemoved() && currentPosition == layoutParams.getViewLayoutPosition()) {
                    updatePositionFromView(view);
                    return view;
                }
            }
            // When no scrapped view matches, null is returned and the cursor stays where it is.
            return null;
        } else {
            View e = carouselItemRecycler.viewAt(currentPosition);
            currentPosition += itemDirection;
            return e;
        }
    }
}
