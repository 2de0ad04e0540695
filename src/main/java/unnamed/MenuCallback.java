package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Receives what happens to a menu: an item chosen (l), a sub-menu opened (u), the menu closed (b)
 * or its mode changed (z).
 */
public interface MenuCallback {
    void b(MenuBuilder menu, boolean allMenusAreClosing);

    boolean u(MenuBuilder subMenu);

    boolean l(MenuBuilder menu, MenuItem item);

    void z(MenuBuilder menu);
}
