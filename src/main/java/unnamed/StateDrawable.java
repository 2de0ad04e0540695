package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Drawable made from a shared state whose delegate is the drawable to show. Copies made from its
 * constant state share that state.
 */
public final class StateDrawable extends DrawableWrapper {
    public final DrawableStateWrapper state;

    public StateDrawable(DrawableStateWrapper state) {
        super((Drawable) state.delegate);
        this.state = state;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.state;
    }
}
