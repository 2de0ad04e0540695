package unnamed;

import android.view.View;

/**
 * The binding of an included layout (the loading state part) that ViewHolderBinding's layouts hold: its
 * root view.
 */
public final class StateBinding extends ItemBinding {

    public StateBinding(View root) {
        super(root);
    }
}
