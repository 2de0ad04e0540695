package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The item list of a popup menu: AppCompat's MenuBuilder.
 */
public class MenuList extends MenuBuilder {
    public MenuList(Context context) {
        super(context);
    }
}
