package unnamed;

import android.view.View;

/**
 * The binding a BindingHolder keeps for its row: the row's root view. The bindings of the row
 * layouts extend it with their own views.
 */
public class ItemBinding implements ViewBinding {
    public final View root;

    public ItemBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
