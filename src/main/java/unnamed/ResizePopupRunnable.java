package unnamed;

import android.widget.PopupWindow;

/**
 * Lets the list popup cover the input method and lays it out again, so more items fit.
 */
public final class ResizePopupRunnable implements Runnable {
    public final ListPopup popup;

    public ResizePopupRunnable(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        PopupWindow window = this.popup.popupWindow;
        if (window.isShowing()) {
            window.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            window.update();
        }
    }
}
