/*
 * Layout parameters that add a position and a flags value on top of BaseLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexLayoutParams extends BaseLayoutParams {
    public int position;
    public int flags;

    public FlexLayoutParams(int width, int height) {
        super(width, height);
        // Only this constructor sets position to -1; the others leave both fields at Java's
        // default of 0.
        this.position = -1;
        this.flags = 0;
    }

    public FlexLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public FlexLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        super(layoutParams);
    }
}
