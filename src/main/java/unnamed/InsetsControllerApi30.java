/*
 * Drives system bar visibility and appearance either through a Window's decor view flags or
 * through a WindowInsetsController. The Window constructor keeps both, and the setters then edit
 * decor view visibility bits. The View constructor leaves window null, so every setter falls back
 * to the controller. Hiding and showing always go through the controller.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class InsetsControllerApi30 extends ConfigManager {

    public final WindowInsetsController insetsController;
    public final Window window;

    public InsetsControllerApi30(Window window, CompatHelper compatHelper) {
        super(22);
        this.insetsController = window.getInsetsController();
        this.window = window;
    }

    // The soft keyboard side of a view (CompatHelper kind 8): the view's own window controller.
    public View view;

    /**
     * Leaving window null routes every setter below to its controller branch.
     */
    public InsetsControllerApi30(View view, int kind) {
        super(kind);
        this.insetsController = view.getWindowInsetsController();
        this.window = null;
    }

    @Override
    public final void hideSystemBars() {
        // mask of the system bar inset types
        this.insetsController.hide(519);
    }

    @Override
    public boolean isLightStatusBars() {
        // With a window, the answer comes from bit 0x2000 of the decor view's visibility;
        // otherwise it comes from bit 0x8 of the controller's appearance.
        Window window = this.window;
        if (window != null) {
            return (window.getDecorView().getSystemUiVisibility() & 0x2000) != 0;
        }
        this.insetsController.setSystemBarsAppearance(0, 0);
        return (this.insetsController.getSystemBarsAppearance() & 0x8) != 0;
    }

    @Override
    public void setLightNavigationBars(boolean z) {
        // Sets or clears the single bit 0x10 in whichever store applies.
        // setSystemBarsAppearance(value, mask) changes only the bits in mask, so value 0 with mask
        // 0x10 clears that bit alone.
        Window window = this.window;
        if (window != null) {
            if (z) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 0x10);
                return;
            } else {
                clearSystemUiFlags(0x10);
                return;
            }
        }
        if (z) {
            this.insetsController.setSystemBarsAppearance(0x10, 0x10);
            return;
        }
        this.insetsController.setSystemBarsAppearance(0, 0x10);
    }

    @Override
    public void setLightStatusBars(boolean z) {
        Window window = this.window;
        if (window != null) {
            if (z) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 0x2000);
                return;
            } else {
                clearSystemUiFlags(0x2000);
                return;
            }
        }
        if (z) {
            this.insetsController.setSystemBarsAppearance(0x8, 0x8);
            return;
        }
        this.insetsController.setSystemBarsAppearance(0, 0x8);
    }

    @Override
    public void setImmersiveSticky() {
        // Clearing 0x800 before OR-ing in 0x1000 leaves only the second of those two bits set on
        // the decor view.
        Window window = this.window;
        if (window != null) {
            window.getDecorView().setTag(356039078, 2);
            clearSystemUiFlags(0x800);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 0x1000);
        } else {
            this.insetsController.setSystemBarsBehavior(2);
        }
    }

    @Override
    public final void showSystemBars() {
        this.insetsController.show(519);
    }

    /**
     * Reads the current visibility, masks out flag and writes the result back, leaving all other
     * bits intact. It needs a non-null window, which holds for every call made in this class.
     */
    public final void clearSystemUiFlags(int flag) {
        Window window = this.window;
        window.getDecorView().setSystemUiVisibility(~flag & window.getDecorView().getSystemUiVisibility());
    }
}
