package unnamed;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar standing in as an activity's action bar: its menu's mode changes are reported to the
 * window callback as the action bar panel opening or closing (RecyclerViewHelper over this host).
 */
public final class ToolbarHost {
    public final Wrapper toolbarWrapper;
    public final Window.Callback windowCallback;

    public ToolbarHost(Toolbar toolbar, Window.Callback windowCallback) {
        this.toolbarWrapper = new Wrapper(toolbar);
        this.windowCallback = windowCallback;
        toolbar.setMenuCallbacks(null, new RecyclerViewHelper(this));
    }

    // The toolbar in its role as the action bar's decor.
    public static final class Wrapper {
        public final Toolbar toolbar;

        public Wrapper(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }
}
