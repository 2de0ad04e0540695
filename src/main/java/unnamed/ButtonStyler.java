package unnamed;

import com.google.android.material.button.MaterialButton;

/**
 * The on/off button of the spider warmup dialog: it shows whether warmup is on, dimmed when off.
 */
public final class ButtonStyler {
    private ButtonStyler() {
    }

    // Text and opacity follow the stored warmup mode (0 is off).
    public static void refresh(MaterialButton button) {
        boolean enabled = KeywordType.getCspWarmupMode() != 0;
        TvViewUtil.applyTvStyle(button);
        button.setText(enabled ? R.string.setting_enable : R.string.setting_disable);
        button.setAlpha(enabled ? 1.0f : 0.65f);
    }
}
