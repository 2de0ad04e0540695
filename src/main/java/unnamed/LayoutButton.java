package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

/**
 * A MaterialButton that keeps layout params to restore after a width animation.
 */
public class LayoutButton extends MaterialButton {
    // Layout params saved before the change, applied once afterwards.
    public ViewGroup.LayoutParams J;
    // The width the animation last set; Integer.MIN_VALUE when none.
    public float G = Integer.MIN_VALUE;

    public LayoutButton(Context context) {
        super(context);
    }
}
