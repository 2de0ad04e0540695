package unnamed;

import android.view.View;

/**
 * A row binding of four views after its root, named by position i, k, l and m (in a site row:
 * change icon, health dot, search icon and the name button). kind tells which layout it binds.
 */
public final class ViewBindingHolder implements ViewBinding {
    public final int kind;
    public final View root;
    public final View i;
    public final View k;
    public final View l;
    public final View m;

    public ViewBindingHolder(View root, View i, View k, View l, View m, int kind) {
        this.kind = kind;
        this.root = root;
        this.i = i;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
