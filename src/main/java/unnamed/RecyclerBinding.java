/*
 * Holds the views of a single-RecyclerView layout for the je5 binding type; getRoot returns root,
 * the view a caller attaches or sets as content.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of a layout that is a single RecyclerView.
 */
public final class RecyclerBinding implements je5 {
    public final RecyclerView root;
    public final RecyclerView recycler;
    public final int kind;

    public RecyclerBinding(RecyclerView root, RecyclerView recycler, int kind) {
        this.root = root;
        this.recycler = recycler;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
