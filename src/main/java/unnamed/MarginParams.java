package unnamed;

import android.widget.LinearLayout;

/**
 * Linear layout params from a width and a height (-1 match parent, -2 wrap content).
 */
public class MarginParams extends LinearLayout.LayoutParams {

    public MarginParams(int width, int height) {
        super(width, height);
    }

    // With a weight: the share of the row's free space the view takes.
    public MarginParams(int width, int height, float weight) {
        super(width, height, weight);
    }
}
