package unnamed;

import android.view.MenuItem;

/** Told when an item of a navigation bar is selected; false leaves the item unselected. */
public interface o93 {
    boolean r(MenuItem item);
}
