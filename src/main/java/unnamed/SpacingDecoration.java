package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between list items. spanCount is the number of columns of a grid (1 for a plain
 * vertical list); -1 means a horizontal row. spacing is in dp.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public SpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = DisplayUtil.dp2px(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // A row: the gap goes before every item but the first.
        if (spanCount < 1) {
            outRect.left = position > 0 ? spacing : 0;
            return;
        }
        // A grid: the gap is shared out so that every column keeps the same width.
        int column = position % spanCount;
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
