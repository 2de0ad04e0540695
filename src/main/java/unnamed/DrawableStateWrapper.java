/*
 * A Drawable.ConstantState whose behaviour is chosen by kind. Kind 0 wraps another ConstantState
 * and puts each drawable it makes inside a new DrawableWrapper. Kind 1 holds a DrawableHolder and
 * gives back that same object from newDrawable. Kind 2 builds a StateDrawable around this state.
 * Only kind 0 forwards canApplyTheme and getChangingConfigurations; the other kinds use the
 * platform defaults or 0. The overloads that take Resources fall back to the platform default for
 * the kinds they don't handle, and that default calls the plain newDrawable.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {

    /**
     * Selects the branch in every override: 0 wraps a ConstantState, 1 returns a DrawableHolder,
     * and 2 builds a StateDrawable.
     */
    public final int kind;
 
    public final Object delegate;

    /**
     * Always kind 1, so newDrawable returns the given holder itself.
     */
    public DrawableStateWrapper(DrawableHolder drawableHolder) {
        kind = 1;
        this.delegate = drawableHolder;
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.delegate).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Only kind 0 reports the wrapped state's configurations; every other kind reports 0.
        switch (this.kind) {
            case 0:
                return ((Drawable.ConstantState) this.delegate).getChangingConfigurations();
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        Object obj = this.delegate;
        switch (this.kind) {
            case 0: {
                // Makes a new inner drawable from the wrapped state and registers the wrapper's
                // callback on it, so each call returns a fresh wrapper around a fresh drawable.
                DrawableWrapper drawableWrapper = new DrawableWrapper(null);
                (drawableWrapper.drawable = ((Drawable.ConstantState) obj).newDrawable()).setCallback(drawableWrapper.callback);
                return drawableWrapper;
            }
            case 1:
                // Returns the same holder object on every call, not a new copy.
                return (DrawableHolder) obj;
            default:
                // Covers kind 2 and any kind other than 0 and 1.
                return new StateDrawable(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        switch (this.kind) {
            case 0: {
                DrawableWrapper drawableWrapper = new DrawableWrapper(null);
                (drawableWrapper.drawable = ((Drawable.ConstantState) this.delegate).newDrawable(resources)).setCallback(drawableWrapper.callback);
                return drawableWrapper;
            }
            case 2:
                return new StateDrawable(this);
            default:
                // For kind 1 the platform default calls newDrawable(), so the holder itself is
                // returned here too.
                return super.newDrawable(resources);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.kind) {
            case 0: {
                DrawableWrapper drawableWrapper = new DrawableWrapper(null);
                (drawableWrapper.drawable = ((Drawable.ConstantState) this.delegate).newDrawable(resources, theme)).setCallback(drawableWrapper.callback);
                return drawableWrapper;
            }
            default:
                // Kind 2 reaches StateDrawable through this path: the platform default calls
                // newDrawable(resources), which builds one.
                return super.newDrawable(resources, theme);
        }
    }

    /**
     * Takes the kind explicitly; obj must match the type that kind casts delegate to.
     */
    public DrawableStateWrapper(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }
}
