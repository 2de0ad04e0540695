package unnamed;

import android.content.Context;

import androidx.appcompat.widget.ActionMenuView;

/** A menu bar: H takes its clicked items, C is told when its menu closes. */
public class MenuBarView extends ActionMenuView {
    public o4 H;
    public MenuCallback C;

    public MenuBarView(Context context) {
        super(context);
    }
}
