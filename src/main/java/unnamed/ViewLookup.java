package unnamed;

import android.view.View;

/**
 * Finds a view by id inside an inflated layout, for the bindings that check each required view.
 */
public final class ViewLookup {

    // The view with this id under root (root itself included), or null when the layout lacks it.
    public static View findChildViewById(View root, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }

    public static View findChild(View root, int id) {
        return findChildViewById(root, id);
    }
}
