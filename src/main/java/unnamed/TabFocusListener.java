package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Focus listener for a dialog button. It scales the focused view up slightly and, when tintEnabled
 * is false, swaps the button's text and background colours between the owner's accent colour and
 * white.
 */
public final class TabFocusListener implements View.OnFocusChangeListener {
    public final DanmakuDialog owner;
    public final boolean tintEnabled;
    public final MaterialButton button;

    public TabFocusListener(DanmakuDialog owner, boolean tintEnabled, MaterialButton button) {
        this.owner = owner;
        this.tintEnabled = tintEnabled;
        this.button = button;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Scales to 103.5% on focus and back to 100% on blur over 100 ms, so the view grows
        // visually without a layout pass.
        view.animate()
                .scaleX(hasFocus ? 1.035f : 1.0f)
                .scaleY(hasFocus ? 1.035f : 1.0f)
                .setDuration(100L)
                .start();
        if (!this.tintEnabled) {
            // -1 as an ARGB int is opaque white. Focused gives white text on an accent background,
            // and unfocused gives accent text on white. owner.accentColor is read on every change,
            // so a new accent shows at the next focus change.
            ColorStateList colorStateListValueOf = ColorStateList.valueOf(hasFocus ? -1 : owner.accentColor);
            MaterialButton materialButton = this.button;
            materialButton.setTextColor(colorStateListValueOf);
            materialButton.setBackgroundTintList(
                    ColorStateList.valueOf(hasFocus ? owner.accentColor : -1)
            );
        }
    }
}
