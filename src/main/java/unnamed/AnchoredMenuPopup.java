package unnamed;

import android.view.ViewTreeObserver;

/**
 * A menu popup that follows its anchor's layout through a global layout listener on treeObserver.
 */
public abstract class AnchoredMenuPopup {
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
}
