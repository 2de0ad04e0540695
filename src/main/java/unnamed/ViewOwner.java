package unnamed;

import android.view.View;

/**
 * Holds the view an animation redraws.
 */
public class ViewOwner {
    public View view;
}
