package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;

/**
 * The views of the custom CSP editor: its root, the scroll view around the entry list, the list,
 * the view that takes the focus when the focused row goes away, and its content and buttons.
 */
public final class ListBinding2 {
    public final LinearLayoutCompat root;
    public final CustomNestedScrollView scrollView;
    public final RecyclerView listView;
    public final View focusTarget;
    // The editor's content (the list or a text input), its more panel and its buttons.
    public FrameLayout content;
    public View morePanel;
    public com.google.android.material.button.MaterialButton detailsButton;
    public com.google.android.material.button.MaterialButton orderButton;
    public com.google.android.material.button.MaterialButton backButton;
    public View confirmButton;

    public ListBinding2(LinearLayoutCompat root, CustomNestedScrollView scrollView, RecyclerView listView, View focusTarget) {
        this.root = root;
        this.scrollView = scrollView;
        this.listView = listView;
        this.focusTarget = focusTarget;
    }
}
