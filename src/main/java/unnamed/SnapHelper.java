package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a list so that one item rests at a fixed place after scrolling.
 */
public abstract class SnapHelper {
    public RecyclerView recyclerView;

    /** Distance {x, y} the list must still scroll for targetView to rest at its snap place. */
    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);
}
