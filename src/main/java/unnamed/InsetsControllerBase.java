package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Drives the system bars through the decor view's system UI visibility flags, for platforms
 * before API 26. Light status bars need API 23; light navigation bars are not available here.
 */
public class InsetsControllerBase extends ConfigManager {
    public final Window window;
    public final CompatHelper compatHelper;

    public InsetsControllerBase(Window window, CompatHelper compatHelper) {
        super(20);
        this.window = window;
        this.compatHelper = compatHelper;
    }

    public final void setSystemUiFlag(int flag) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    public final void unsetSystemUiFlag(int flag) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }

    /** 4 hides the status bar, 2 the navigation bar. */
    @Override
    public void hideSystemBars() {
        setSystemUiFlag(4 | 2);
    }

    @Override
    public void showSystemBars() {
        unsetSystemUiFlag(4 | 2);
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Hidden bars come back for a moment on a swipe: sticky immersive (0x1000) instead of 0x800. */
    @Override
    public void setImmersiveSticky() {
        unsetSystemUiFlag(0x800);
        setSystemUiFlag(0x1000);
    }

    @Override
    public boolean isLightStatusBars() {
        return Build.VERSION.SDK_INT >= 23 && (this.window.getDecorView().getSystemUiVisibility() & 0x2000) != 0;
    }

    /** Dark status bar icons (0x2000) on a drawn, non-translucent status bar. */
    @Override
    public void setLightStatusBars(boolean light) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (light) {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            setSystemUiFlag(0x2000);
        } else {
            unsetSystemUiFlag(0x2000);
        }
    }
}
