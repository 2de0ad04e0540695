package unnamed;

import android.view.View;

/**
 * The binding of an included layout (the menu part) that ViewHolderBinding's layouts hold: its
 * root view.
 */
public final class MenuBinding extends ItemBinding {

    public MenuBinding(View root) {
        super(root);
    }
}
