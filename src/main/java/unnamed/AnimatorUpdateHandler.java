/*
 * Routes animator ticks to one of three targets chosen by mode. Mode 0 pushes the animated float
 * into an app bar's shape drawables, mode 1 redraws an indicator drawable while its geometry is
 * active, and any other mode invalidates a view's parent. The view and state fields hold the
 * mode-specific objects and are cast on every update, so whoever builds the handler must pair the
 * right types with the mode.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object view;
    public final Object state;

    public AnimatorUpdateHandler(Object view, Object state, int mode) {
        this.mode = mode;
        this.view = view;
        this.state = state;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                AppBarLayout appBarLayout = (AppBarLayout) this.view;
                ShapeDrawable2 shapeDrawable = (ShapeDrawable2) this.state;
                int i = AppBarLayout.I;
                float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
                // The same float goes to the state drawable and, when the app bar's own drawable E
                // is also a ShapeDrawable2, to that drawable too, so both stay in step.
                shapeDrawable.applyAnimatedValue(floatValue);
                Drawable drawable = appBarLayout.E;
                if (drawable instanceof ShapeDrawable2) {
                    ((ShapeDrawable2) drawable).applyAnimatedValue(floatValue);
                }
                Iterator iterator = appBarLayout.y.iterator();
                if (iterator.hasNext()) {
                    throw ValueObject.toError(iterator);
                }
                Iterator iterator2 = appBarLayout.z.iterator();
                if (iterator2.hasNext()) {
                    throw ValueObject.toError(iterator2);
                }
                return;
            case 1:
                IndicatorDrawable indicatorDrawable = (IndicatorDrawable) this.view;
                Geometry geometry = (Geometry) this.state;
                // Redraws only when the geometry reports active, its mode is non-zero and the
                // drawable is visible; any other tick is ignored.
                if (geometry.isActive(true) && geometry.mode != 0 && indicatorDrawable.isVisible()) {
                    indicatorDrawable.invalidateSelf();
                    return;
                }
                return;
            // Any mode other than 0 and 1 expects view to be a CompatHelper whose delegate is a
            // ViewOwner, and invalidates that view's parent.
            default:
                ((View) ((ViewOwner) ((CompatHelper) this.view).delegate).view.getParent()).invalidate();
                return;
        }
    }
}
