package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Layout params for children of a LinearLayoutCompat, built from width and height.
 */
public class CompatLayoutParams extends LinearLayoutCompat.LayoutParams {
    public CompatLayoutParams(int width, int height) {
        super(width, height);
    }
}
