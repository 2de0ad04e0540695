/*
 * Turns dark navigation bar icons on or off with one system UI bit, using the base class's flag
 * helpers; turning them off clears only that bit.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * API 26 to 29: adds light navigation bars (0x10).
 */
public class InsetsControllerApi26 extends InsetsControllerBase {
    public InsetsControllerApi26(Window window, CompatHelper compatHelper) {
        super(window, compatHelper);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        if (light) {
            // The light bit needs a drawn, non-translucent navigation bar, so the window flags are
            // set first.
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            setSystemUiFlag(0x10);
        } else {
            unsetSystemUiFlag(0x10);
        }
    }
}
