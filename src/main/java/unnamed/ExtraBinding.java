package unnamed;

import android.view.View;

/**
 * The binding of an included layout (the extra part) that ViewHolderBinding's layouts hold: its
 * root view.
 */
public final class ExtraBinding extends ItemBinding {

    public ExtraBinding(View root) {
        super(root);
    }
}
