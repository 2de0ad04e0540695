package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame whose content is shown at the scale its controller holds.
 */
public class ZoomLayout extends FrameLayout {
    public final ScaleController controller = new ScaleController(this);

    public ZoomLayout(Context context) {
        super(context);
    }
}
