package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.tornerix.android.tv.ui.custom.CustomRecyclerView;

/**
 * View binding of the live source sheet (dialog_live): the sheet's frame and its list. kind is the
 * number the sheet builds it with (14).
 */
public final class FragmentBottomDialogLiveBinding implements je5 {
    public final int kind;
    public final FrameLayout root;
    public final CustomRecyclerView recycler;

    public FragmentBottomDialogLiveBinding(FrameLayout root, CustomRecyclerView recycler, int kind) {
        this.kind = kind;
        this.root = root;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
