/*
 * Scrolls a danmaku list to one entry in two posted steps: kind 0 scrolls the RecyclerView and
 * posts kind 1 to run later, when the holder for position may exist. Kind 1 then scrolls the
 * enclosing nested scroll view to that row and focuses it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;

// Scroll to position.
public final class ScrollToPosition implements Runnable {
    public final int kind;
    public final DanmakuLoader host;
    public final int position;

    public ScrollToPosition(DanmakuLoader host, int position, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((RecyclerView) this.host.binding.listView).scrollToPosition(this.position);
                ((RecyclerView) this.host.binding.listView).post(new ScrollToPosition(this.host, this.position, 1));
                break;
            default:
                RecyclerHolder holder = (RecyclerHolder) ((RecyclerView) this.host.binding.listView).findViewHolderForAdapterPosition(this.position);
                // If the row is still not bound, nothing scrolls and no retry is made.
                if (holder != null) {
                    View view = holder.itemView;
                    ListBinding2 binding = this.host.binding;
                    CustomNestedScrollView nestedScrollView = (CustomNestedScrollView) binding.scrollView;
                    // Scrolls the outer view to x 0 and y equal to the row's offset within it:
                    // list top 200, row top 50 and scrollY 100 give a scroll by 150.
                    int top = ((RecyclerView) binding.listView).getTop() + view.getTop();
                    nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), top - nestedScrollView.getScrollY());
                    view.requestFocus();
                    return;
                }
                break;
        }
    }
}
