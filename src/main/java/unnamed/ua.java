package unnamed;

import android.content.Context;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The part of an AppCompat activity's delegate that its menus and night-mode receiver use: r is
 * the context, s the window. q reports a closed action menu to the window's callback.
 */
public final class ua {
    public final Context r;
    public final Window s;
    // Set while q runs, so a close that comes back through the callback is not reported twice.
    public boolean closingActionMenu;

    public ua(Context context, Window window) {
        this.r = context;
        this.s = window;
    }

    public void q(MenuBuilder menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        Window.Callback callback = s.getCallback();
        if (callback != null) {
            // 108 is the support action bar's panel.
            callback.onPanelClosed(108, menu);
        }
        closingActionMenu = false;
    }
}
