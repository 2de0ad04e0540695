package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

/**
 * A popup window showing a list, with a task that resizes it to fit its items.
 */
public final class ListPopup {
    public final PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ResizePopupRunnable resizeTask = new ResizePopupRunnable(this);

    public ListPopup(Context context) {
        this.popupWindow = new PopupWindow(context);
    }
}
