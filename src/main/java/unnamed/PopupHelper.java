package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Shows a popup menu on its anchor: AppCompat's MenuPopupHelper, with the anchor kept readable.
 */
public class PopupHelper extends MenuPopupHelper {
    public View anchor;

    public PopupHelper(Context context, MenuBuilder menu, View anchor, boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        super(context, menu, anchor, overflowOnly, popupStyleAttr, popupStyleRes);
        this.anchor = anchor;
    }

    @Override
    public void setAnchorView(View anchor) {
        super.setAnchorView(anchor);
        this.anchor = anchor;
    }

    // Shows the popup at the offsets (used only when useOffsets is set); showTitle is what the
    // popup shows by default.
    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        if (useOffsets) {
            tryShow(x, y);
        } else {
            tryShow();
        }
    }
}
