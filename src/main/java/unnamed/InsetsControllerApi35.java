package unnamed;

import android.view.Window;

/**
 * API 35 and later: the light status bar state is read from the insets controller's appearance
 * (8 is the light status bar bit).
 */
public class InsetsControllerApi35 extends InsetsControllerApi30 {
    public InsetsControllerApi35(Window window, CompatHelper compatHelper) {
        super(window, compatHelper);
    }

    @Override
    public boolean isLightStatusBars() {
        return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
    }
}
