/*
 * Puts a window into edge-to-edge mode. Content is laid out behind the system bars, both bars
 * become fully transparent with contrast enforcement off, and then an insets controller chosen by
 * SDK level sets the bar icon appearance.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

public final class EdgeToEdgeStyler implements SystemBarStyler {

  @Override
  public final void apply(
      SystemBarStyle statusBarColor,
      SystemBarStyle navigationBarColor,
      Window activityWindow,
      View container,
      boolean z,
      boolean z2) {
    BaseHandlerSource.setDecorFitsSystemWindows(activityWindow, false);
    activityWindow.setStatusBarColor(0);
    activityWindow.setNavigationBarColor(0);
    activityWindow.setStatusBarContrastEnforced(false);
    activityWindow.setNavigationBarContrastEnforced(false);
    CompatHelper compatHelper = new CompatHelper(container);
    int sdkInt = Build.VERSION.SDK_INT;
    // The controller is picked by SDK level: 35 and up, 30 and up, 26 and up, or the base version.
    ConfigManager insetsController;
    if (sdkInt >= 35) {
      insetsController = new InsetsControllerApi35(activityWindow, compatHelper);
    } else if (sdkInt >= 30) {
      insetsController = new InsetsControllerApi30(activityWindow, compatHelper);
    } else if (sdkInt >= 26) {
      insetsController = new InsetsControllerApi26(activityWindow, compatHelper);
    } else {
      insetsController = new InsetsControllerBase(activityWindow, compatHelper);
    }
    // The light-bar appearance, which uses dark icons, applies when z is false for the status bar
    // and when z2 is false for the navigation bar.
    insetsController.setLightStatusBars(!z);
    insetsController.setLightNavigationBars(!z2);
  }
}
