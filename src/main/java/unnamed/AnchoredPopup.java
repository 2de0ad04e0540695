package unnamed;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A view that shows a popup window anchored to itself, margin pixels in from its edge. It follows
 * layout changes through a global layout listener on treeObserver while attached.
 */
public abstract class AnchoredPopup extends FrameLayout {
    public final PopupWindow popupWindow;
    public int margin;
    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public AnchoredPopup(Context context) {
        super(context);
        this.popupWindow = new PopupWindow(context);
    }

    /** Rebuilds the popup's content for the anchor's current size. */
    public abstract void refreshContent();
}
