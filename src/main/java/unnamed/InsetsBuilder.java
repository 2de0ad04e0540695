package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Collects inset sizes by inset type before window insets are built. onEvent records the sizes
 * for every type bit in a mask; onReady is told the insets the builder started from.
 */
public class InsetsBuilder {
    public final InsetsCompat insets;
    public final Insets[] insetsByType = new Insets[Integer.SIZE];

    public InsetsBuilder() {
        this(new InsetsCompat(new WindowInsetsCompat.Builder().build()));
    }

    public InsetsBuilder(InsetsCompat insets) {
        this.insets = insets;
    }

    public void onReady(InsetsCompat insets) {
    }

    public void onEvent(int typeMask, Insets value) {
        for (int bit = 0; bit < Integer.SIZE; bit++) {
            if ((typeMask & (1 << bit)) != 0) {
                this.insetsByType[bit] = value;
            }
        }
    }
}
