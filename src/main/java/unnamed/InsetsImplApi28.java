package unnamed;

import android.view.WindowInsets;

/**
 * API 28 level of reading platform insets; it reads them as API 21 does.
 */
public class InsetsImplApi28 extends ConsumableWindowInsets {
    public InsetsImplApi28(InsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}
