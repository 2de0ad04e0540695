/*
 * Groups the root, progress layout, recycler view and toolbar of one inflated layout for direct
 * field access.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.ProgressLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {
    /**
     * Read only to choose a getRoot branch.
     */
    public final int kind;

    public final LinearLayoutCompat root;

    public final ProgressLayout progress;

    public final RecyclerView recycler;

    public final MaterialToolbar toolbar;

    public ToolbarBinding(
            LinearLayoutCompat root,
            ProgressLayout progress,
            RecyclerView recycler,
            MaterialToolbar toolbar,
            int kind
    ) {
        this.kind = kind;
        this.root = root;
        this.progress = progress;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so kind never changes the result.
        switch (kind) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
