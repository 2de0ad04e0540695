package unnamed;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContainer;

/**
 * State of a window's action bar while it is shown or hidden: U is the bar's container, X the
 * content below it (moved with the bar when f0 is set), T the overlay layout, j0 the running
 * show or hide animation, and a0 an action mode whose destruction waits, with b0 to be told.
 */
public final class gl5 {
    public ActionBarContainer U;
    public View X;
    public View T;
    public boolean f0;
    public Object j0;
    public ActionMode a0;
    public ClientContext b0;
}
