package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

/**
 * Styles a window's status and navigation bars. The booleans tell whether each bar is dark.
 */
public interface SystemBarStyler {
    void apply(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark);
}
