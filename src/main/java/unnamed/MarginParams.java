package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Linear layout params from a width and a height (-1 match parent, -2 wrap content). They are
 * LinearLayoutCompat's, so a weight also holds in the LinearLayoutCompat rows of the pages.
 */
public class MarginParams extends LinearLayoutCompat.LayoutParams {

    public MarginParams(int width, int height) {
        super(width, height);
    }

    // With a weight: the share of the row's free space the view takes.
    public MarginParams(int width, int height, float weight) {
        super(width, height, weight);
    }
}
