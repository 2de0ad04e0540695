package unnamed;

import android.view.View;

/**
 * Holds a view (kind tells the use, e.g. 4 for window insets control on older Android) or the
 * owner of a set of listeners.
 */
public final class PlayerHolder {
    public final int kind;
    public final View view;
    public Object owner;

    public PlayerHolder() {
        this.kind = 0;
        this.view = null;
    }

    public PlayerHolder(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
