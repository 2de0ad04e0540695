package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * View binding of a category page (fragment_folder): a frame whose container holds the page's
 * grids, one over the other as folders open.
 */
public final class FragmentFolderBinding implements LayoutBinding {
    public final FrameLayout root;

    public FragmentFolderBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
