package unnamed;

import android.view.View;

/** Holds the view y that is laid out again when its content changes. */
public final class qd1 {
    public View y;
}
