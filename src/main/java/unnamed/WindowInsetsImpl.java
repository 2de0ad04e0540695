package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Reads a platform WindowInsets for the InsetsCompat host. At this level stable insets are
 * unknown (none) and nothing can be consumed; later API levels override that.
 */
public class WindowInsetsImpl {
    public final InsetsCompat host;
    public final WindowInsets platformInsets;

    public WindowInsetsImpl(InsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    public InsetsCompat consumeStableInsets() {
        return this.host;
    }

    public InsetsCompat consumeSystemWindowInsets() {
        return this.host;
    }

    public Insets getStableInsets() {
        return Insets.NONE;
    }

    public void setStableInsets(Insets insets) {
    }

    public boolean isConsumed() {
        return false;
    }

    /** The insets reduced by the given amounts on each side. */
    public InsetsCompat inset(int left, int top, int right, int bottom) {
        return new InsetsCompat(WindowInsetsCompat.toWindowInsetsCompat(this.platformInsets).inset(left, top, right, bottom));
    }

    public Insets getSystemWindowInsets() {
        return Insets.of(this.platformInsets.getSystemWindowInsetLeft(), this.platformInsets.getSystemWindowInsetTop(),
                this.platformInsets.getSystemWindowInsetRight(), this.platformInsets.getSystemWindowInsetBottom());
    }

    /** Before API 29 gestures and tappable elements use the system window insets. */
    public Insets getSystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getMandatorySystemGestureInsets() {
        return getSystemWindowInsets();
    }

    public Insets getTappableElementInsets() {
        return getSystemWindowInsets();
    }
}
