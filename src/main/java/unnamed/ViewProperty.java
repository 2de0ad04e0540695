/*
 * Exposes a View's transition alpha (kind 13) or, for any other kind, its clip bounds to animators
 * through android.util.Property.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

/**
 * Animatable view property: the transition alpha (kind 13, a Float) or the clip bounds (kind 14,
 * a Rect).
 */
public final class ViewProperty extends Property<View, Object> {
    public final int kind;

    /**
     * Property's constructor takes the type before the name.
     */
    public ViewProperty(String name, int kind, Class type) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public final Object get(View view) {
        switch (this.kind) {
            case 13:
                return view.getTransitionAlpha();
            default:
                return view.getClipBounds();
        }
    }

    @Override
    public final void set(View view, Object value) {
        switch (this.kind) {
            case 13:
                // The cast unboxes, so a null or non-Float value throws here.
                view.setTransitionAlpha((Float) value);
                return;
            default:
                view.setClipBounds((Rect) value);
        }
    }
}
