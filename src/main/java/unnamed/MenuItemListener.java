/*
 * Handles a clicked menu item and returns a boolean result.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemListener {

  boolean onMenuItemClick(MenuItem item);
}
