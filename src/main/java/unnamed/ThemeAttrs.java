package unnamed;

import com.lanmo.android.lab.R;

public abstract class ThemeAttrs {
    /**
     * This returns an attribute id, not a color. It must be resolved against a theme.
     */
    public static int getColorErrorAttr() {
        return R.attr.colorError;
    }
}
