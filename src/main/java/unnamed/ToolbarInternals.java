package unnamed;

import android.util.Log;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuHostHelper;

import java.lang.reflect.Field;

/**
 * What a Toolbar keeps to itself and its menu callback needs: its menu host (the menu providers)
 * and the menu builder callback set through setMenuCallbacks. AppCompat keeps both fields
 * package-private, so they are read reflectively.
 */
public final class ToolbarInternals {

    // Lets every menu provider of the toolbar prepare menu.
    public static void prepareMenu(Toolbar toolbar, Menu menu) {
        MenuHostHelper host = (MenuHostHelper) read(toolbar, "mMenuHostHelper");
        if (host != null) host.onPrepareMenu(menu);
    }

    // The callback given to setMenuCallbacks, or null when none was set.
    public static MenuBuilder.Callback menuBuilderCallback(Toolbar toolbar) {
        return (MenuBuilder.Callback) read(toolbar, "mMenuBuilderCallback");
    }

    private static Object read(Toolbar toolbar, String name) {
        try {
            Field field = Toolbar.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(toolbar);
        } catch (ReflectiveOperationException e) {
            Log.w("ToolbarInternals", "toolbar field " + name + " not readable", e);
            return null;
        }
    }
}
