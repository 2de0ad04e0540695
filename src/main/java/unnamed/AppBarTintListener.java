/*
 * Drives an app bar's background colour from a ValueAnimator. On each frame it computes a colour
 * with ApkInstaller.C from appBarLayout.D, the animated fraction and the tint's default colour. It
 * applies that colour to the ShapeDrawable2 and also to appBarLayout.E when the layout's F key
 * equals this listener's colorKey. It then goes through the layout's y and z lists.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarTintListener implements ValueAnimator.AnimatorUpdateListener {

    public final AppBarLayout appBarLayout;
    public final ColorStateList tint;
    public final ShapeDrawable2 target;
    public final Integer colorKey;

    public AppBarTintListener(AppBarLayout appBarLayout, ColorStateList colorStateList, ShapeDrawable2 shapeDrawable2, Integer num) {
        this.appBarLayout = appBarLayout;
        this.tint = colorStateList;
        this.target = shapeDrawable2;
        this.colorKey = num;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = AppBarLayout.I;
        AppBarLayout appBarLayout = this.appBarLayout;
        AbstractCollection list = appBarLayout.z;
        // The animator must produce Float values, because any other type fails this cast.
        float fFloatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int iComposite = ApkInstaller.C(appBarLayout.D, fFloatValue, this.tint.getDefaultColor());
        // valueOf wraps the single composite colour, so every state of the drawable gets the same
        // colour.
        ColorStateList colorStateListValueOf = ColorStateList.valueOf(iComposite);
        ShapeDrawable2 shapeDrawable2 = this.target;
        shapeDrawable2.u(colorStateListValueOf);
        if (appBarLayout.E != null) {
            Integer num = appBarLayout.F;
            // Calling equals on num keeps a null F from matching; E is recoloured only when it is
            // keyed to this listener's colorKey.
            if (num != null && num.equals(this.colorKey)) {
                appBarLayout.E.setTint(iComposite);
            }
        }
        ArrayList arrayList = appBarLayout.y;
        if (!arrayList.isEmpty()) {
            for (Object obj : arrayList) {
                if (obj == null) {
                    if (shapeDrawable2.f.c != null) {
                        throw null;
                    }
                } else {
                    ThrowHelper.throwClassCastException();
                    return;
                }
            }
        }
        if (list.isEmpty()) {
            return;
        }
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw ValueObject.p(it);
        }
    }
}
