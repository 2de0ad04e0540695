/*
 * Forwards each of the four MenuProvider callbacks to the matching dispatch method of the owning
 * FragmentManager. It drops the menu, item and inflater arguments, and selection returns the
 * manager's own result.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public final class MenuProviderAdapter implements MenuProvider {
    public final FragmentManager owner;

    public MenuProviderAdapter(FragmentManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        return owner.dispatchMenuItemSelected();
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        owner.dispatchPrepareMenu();
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        owner.dispatchCreateMenu();
    }

    @Override
    public final void onMenuClosed(Menu menu) {
        owner.dispatchMenuClosed();
    }
}
