package unnamed;

import android.view.View;

/**
 * The binding of an included layout (the seek row part) that ViewHolderBinding's layouts hold: its
 * root view.
 */
public final class SeekState extends ItemBinding {

    public SeekState(View root) {
        super(root);
    }
}
