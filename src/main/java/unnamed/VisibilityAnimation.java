package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A drawable whose appearing and disappearing are animated; view is the view it is shown in.
 */
public abstract class VisibilityAnimation extends Drawable {
    public View view;
}
