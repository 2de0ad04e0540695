package unnamed;

import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;
import com.lanmo.android.lab.R;

public abstract class ThemeAttrs {
    /**
     * This returns an attribute id, not a color. It must be resolved against a theme.
     */
    public static int getColorErrorAttr() {
        return R.attr.colorError;
    }

    /**
     * The theme value of a colour attribute as seen from the view's context; throws when the theme
     * lacks it.
     */
    public static TypedValue resolveColor(View view, int attr) {
        return MaterialAttributes.resolveTypedValueOrThrow(view, attr);
    }
}
