/*
 * Radio button that can tint itself from Material theme colors. The constructor reads an explicit
 * button tint, a ripple color and a use-material-colors flag from styled attributes. When attached
 * to a window with that flag set and no explicit tint, it builds a four-state tint list from the
 * theme's activated, on-surface and surface colors and applies it. setUseMaterialThemeColors can
 * switch that tint on or off later.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import com.lanmo.android.lab.R;

public final class MaterialRadioButton extends TintedRadioButton
{
    /**
     * Row order matches the color array built in getMaterialThemeColorsTintList; a negative id
     * means the state must be absent.
     */
    public static final int[][] CHECKED_STATES;
    /**
     * Built once per view on first use and reused afterward.
     */
    public ColorStateList materialThemeTintList;
    public boolean useMaterialColors;
    
    public MaterialRadioButton(final Context context, final AttributeSet set) {
        // The context is wrapped with the default style before super runs, because super must be
        // the first statement.
        super(BaseHelper.wrap(context, set, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), set);
        final Context context2 = this.getContext();
        // Uses the same default attribute and style as the wrapped context, so theme defaults
        // apply when the layout leaves an attribute unset.
        final TypedArray m = Clamp.obtainStyledAttributes(context2, set, Attrs.materialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton, new int[0]);
        if (m.hasValue(0)) {
            this.setButtonTintList(Prefs.getColorStateList(context2, m, 0));
        }
        if (m.hasValue(1)) {
            this.setRippleColor(Prefs.getColorStateList(context2, m, 1));
        }
        // Index 2 holds the use-material-colors flag, which is false when absent; it only takes
        // effect in onAttachedToWindow.
        this.useMaterialColors = m.getBoolean(2, false);
        // The TypedArray must be recycled after its last read; no value may be read from m after
        // this.
        m.recycle();
    }
    
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList != null) {
            return this.materialThemeTintList;
        }
        final int[] array = new int[4];
        final int o = ApkInstaller.themedColor(this.getContext(), ThemeAttrs.resolveColor(this, R.attr.colorControlActivated));
        final int o2 = ApkInstaller.themedColor(this.getContext(), ThemeAttrs.resolveColor(this, R.attr.colorOnSurface));
        final int o3 = ApkInstaller.themedColor(this.getContext(), ThemeAttrs.resolveColor(this, R.attr.colorSurface));
        // Rows map to colors: enabled checked gets the activated color at weight 1.0, enabled
        // unchecked gets on-surface at 0.54, and both disabled rows get on-surface at 0.38, each
        // passed to layerColor together with the surface color.
        array[0] = ApkInstaller.layerColor(o3, 1.0f, o);
        array[1] = ApkInstaller.layerColor(o3, 0.54f, o2);
        array[2] = ApkInstaller.layerColor(o3, 0.38f, o2);
        array[3] = ApkInstaller.layerColor(o3, 0.38f, o2);
        return this.materialThemeTintList = new ColorStateList(MaterialRadioButton.CHECKED_STATES, array);
    }
    
    private void setRippleColor(final ColorStateList colorStateList) {
        // A null color leaves the current ripple untouched.
        if (colorStateList == null) {
            return;
        }
        Drawable background = this.getBackground();
        // Only one wrapper layer is unwrapped; backgrounds that are not RippleDrawable underneath
        // are left as they are.
        if (background instanceof DrawableWrapper) {
            background = ((DrawableWrapper)background).getDrawable();
        }
        if (background instanceof RippleDrawable) {
            ((RippleDrawable)background).setColor(colorStateList);
        }
    }
    
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit button tint from the layout takes priority, so theme colors apply only when
        // none was set.
        if (this.useMaterialColors && this.getButtonTintList() == null) {
            this.setUseMaterialThemeColors(true);
        }
    }
    
    public void setUseMaterialThemeColors(final boolean useMaterialColors) {
        this.useMaterialColors = useMaterialColors;
        if (useMaterialColors) {
            this.setButtonTintList(this.getMaterialThemeColorsTintList());
        }
        else {
            // Turning the flag off clears every button tint, including one set earlier by the
            // layout or by code.
            this.setButtonTintList((ColorStateList)null);
        }
    }
    
    static {
        // ColorStateList uses the first row that matches the current state, so with these four
        // rows every combination of enabled and checked matches exactly one row.
        CHECKED_STATES = new int[][] {
                { android.R.attr.state_enabled, android.R.attr.state_checked },
                { android.R.attr.state_enabled, -android.R.attr.state_checked },
                { -android.R.attr.state_enabled, android.R.attr.state_checked },
                { -android.R.attr.state_enabled, -android.R.attr.state_checked } };
    }
}
