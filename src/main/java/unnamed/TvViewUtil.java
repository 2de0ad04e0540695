package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Buttons for D-pad use: the focused one carries an outline, a chosen option is filled.
 */
public final class TvViewUtil {
    private static final int[][] STATES = {{android.R.attr.state_focused}, {android.R.attr.state_selected}, {}};

    private TvViewUtil() {
    }

    // An outline while focused, none otherwise.
    public static void applyTvStyle(MaterialButton button) {
        button.setStrokeWidth(DisplayUtil.dp(2));
        button.setStrokeColor(new ColorStateList(STATES, new int[]{Color.parseColor("#1A73E8"), Color.TRANSPARENT, Color.TRANSPARENT}));
    }

    // One option of a choice row; selected marks the option in use.
    public static View createOptionView(Context context, int textRes, boolean selected) {
        MaterialButton button = new MaterialButton(context);
        button.setAllCaps(false);
        button.setText(textRes);
        button.setFocusable(true);
        button.setFocusableInTouchMode(false);
        button.setSelected(selected);
        button.setBackgroundTintList(new ColorStateList(STATES, new int[]{Color.parseColor("#D2E3FC"), Color.parseColor("#1A73E8"), Color.parseColor("#F1F3F4")}));
        button.setTextColor(new ColorStateList(STATES, new int[]{Color.parseColor("#202124"), Color.WHITE, Color.parseColor("#202124")}));
        applyTvStyle(button);
        return button;
    }
}
