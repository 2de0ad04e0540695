package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;

/**
 * The views of the custom CSP editor: its root, the scroll view around the entry list, the list,
 * and the view that takes the focus when the focused row goes away.
 */
public final class ListBinding2 {
    public final LinearLayoutCompat root;
    public final CustomNestedScrollView scrollView;
    public final RecyclerView listView;
    public final View focusTarget;

    public ListBinding2(LinearLayoutCompat root, CustomNestedScrollView scrollView, RecyclerView listView, View focusTarget) {
        this.root = root;
        this.scrollView = scrollView;
        this.listView = listView;
        this.focusTarget = focusTarget;
    }
}
