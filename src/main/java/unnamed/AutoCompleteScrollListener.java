/*
 * Makes the owning ListPopup resize at once when the user starts dragging its list, instead of
 * waiting for the resize task already posted to the popup's handler.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class AutoCompleteScrollListener implements AbsListView.OnScrollListener {
    public final ListPopup popup;

    public AutoCompleteScrollListener(ListPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        ListPopup listPopup = this.popup;
        ResizePopupRunnable resizeTask = listPopup.resizeTask;
        PopupWindow popupWindow = listPopup.popupWindow;
        // 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL. An input method mode of 2 is
        // PopupWindow.INPUT_METHOD_NOT_NEEDED, and that mode leaves the pending resize alone.
        if (i == 1) {
            if (popupWindow.getInputMethodMode() == 2) {
                return;
            }
            if (popupWindow.getContentView() != null) {
                listPopup.handler.removeCallbacks(resizeTask);
                resizeTask.run();
            }
        }
    }
}
