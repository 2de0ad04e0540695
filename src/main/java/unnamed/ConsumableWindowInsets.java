/*
 * Wraps a platform WindowInsets held in platformInsets. The consume methods return new
 * InsetsCompat built from the platform's consumed copies. getStableInsets reads the four stable
 * insets once, caches them in stableInsets and returns the cached value afterwards, and
 * setStableInsets replaces that cache.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class ConsumableWindowInsets extends WindowInsetsImpl {

    public Insets stableInsets = null;

    public ConsumableWindowInsets(InsetsCompat host, WindowInsets msg) {
        super(host, msg);
    }

    @Override
    public InsetsCompat consumeStableInsets() {
        return InsetsCompat.toInsetsCompat(platformInsets.consumeStableInsets(), null);
    }

    @Override
    public InsetsCompat consumeSystemWindowInsets() {
        return InsetsCompat.toInsetsCompat(platformInsets.consumeSystemWindowInsets(), null);
    }

    @Override
    public final Insets getStableInsets() {
        // A null cache means the values have not been read yet, so setStableInsets(null) makes the
        // next call read the platform values again.
        final Insets result = stableInsets;
        if(result == null) {
            final WindowInsets args = platformInsets;
            stableInsets = Insets.of(
                    args.getStableInsetLeft(),
                    args.getStableInsetTop(),
                    args.getStableInsetRight(),
                    args.getStableInsetBottom()
            );
            return stableInsets;
        }
        return result;
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(Insets msg) {
        stableInsets = msg;
    }
}
