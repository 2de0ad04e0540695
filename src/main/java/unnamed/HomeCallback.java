package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.tornerix.android.tv.ui.activity.HomeActivity;

/**
 * Keeps the home screen's chrome: applies a ChromeState to the window's system bars and fits the
 * home views to the window insets for that mode.
 */
public final class HomeCallback {
    public final HomeActivity activity;
    // The mode shown now, and the one home returns to when a page gives its chrome back.
    public String mode;
    public String homeMode;
    public ChromeState state;
    public ChromeSource chrome;
    public InsetsCompat insets;

    public HomeCallback(HomeActivity activity, String homeMode) {
        this.activity = activity;
        this.homeMode = BaseDecoder.ifEmpty(homeMode, "normal");
        this.mode = this.homeMode;
        this.chrome = ChromeSource.DEFAULT;
    }

    public void apply(ChromeState state) {
        this.state = state;
        this.mode = state.mode;
        Window window = activity.getWindow();
        boolean normal = "normal".equals(mode);
        // Only the normal mode lets the window keep its content clear of the bars.
        WindowCompat.setDecorFitsSystemWindows(window, normal);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (BaseDecoder.isImmersive(mode)) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
        if (state.statusBarColor != 0 || !normal) window.setStatusBarColor(state.statusBarColor);
        if (state.navigationBarColor != 0 || !normal) window.setNavigationBarColor(state.navigationBarColor);
        if (!"auto".equals(state.statusBarStyle)) controller.setAppearanceLightStatusBars("dark".equals(state.statusBarStyle));
        if (!"auto".equals(state.navigationBarStyle)) controller.setAppearanceLightNavigationBars("dark".equals(state.navigationBarStyle));
        updatePadding();
        updateMargins();
    }

    private Insets systemBars() {
        return insets == null ? Insets.NONE : insets.impl.getInsets(WindowInsetsCompat.Type.systemBars());
    }

    // In edge mode the content starts under the status bar; the page is told how much it covers.
    public void updatePadding() {
        Insets bars = systemBars();
        boolean edge = !"normal".equals(mode) && !BaseDecoder.isImmersive(mode);
        View root = activity.binding.getRoot();
        root.setPadding(bars.left, 0, bars.right, 0);
        chrome = new ChromeSource(mode, edge ? bars.top : 0, edge ? bars.bottom : 0);
    }

    // Out of the normal mode the navigation stays above the system navigation bar.
    public void updateMargins() {
        View navigation = activity.binding.navigation;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) navigation.getLayoutParams();
        int bottom = "normal".equals(mode) ? 0 : systemBars().bottom;
        if (params.bottomMargin != bottom) {
            params.bottomMargin = bottom;
            navigation.setLayoutParams(params);
        }
    }
}
