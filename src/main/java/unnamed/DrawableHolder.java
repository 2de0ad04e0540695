package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable that is shared rather than copied: its constant state hands back this instance.
 */
public abstract class DrawableHolder extends Drawable {
    @Override
    public Drawable.ConstantState getConstantState() {
        return new DrawableStateWrapper(this);
    }
}
