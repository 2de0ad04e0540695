/*
 * Applies one of two button looks on every focus change. The focused look has white text, an
 * accent background and a 2 dp accent stroke. The unfocused look's colors depend on whether a
 * toggle action was supplied and whether the button is marked checkable. All colors are read from
 * the dialog passed in, at each change.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.button.MaterialButton;

/*
 * Restyles a button's text, background and stroke when its focus changes.
 */
public final class FocusStyleListener implements View.OnFocusChangeListener {

    public final PlayerPerformanceDialog styles;
    public final MaterialButton button;
    public final Runnable toggleAction;
    public final boolean checkable;

    public FocusStyleListener(PlayerPerformanceDialog styleManager, MaterialButton button,
                              Runnable toggleAction,boolean isChecked) {
        this.styles = styleManager;
        this.button = button;
        this.toggleAction = toggleAction;
        this.checkable = isChecked;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only whether toggleAction is null matters here, and the action itself is not run. A
        // non-null action picks the title color for unfocused text; null picks the description
        // color.
        boolean isToggle = toggleAction != null;
        int textColor = hasFocus ? Color.WHITE :
                (isToggle ? styles.titleColor : styles.descColor);
        int bgColor = hasFocus ? styles.accentColor :
                (checkable ? Color.argb(20, Color.red(styles.accentColor),
                        Color.green(styles.accentColor), Color.blue(styles.accentColor)) : styles.cardBgColor);
        int strokeColor = hasFocus ? styles.accentColor :
                (checkable ? styles.accentColor : styles.outlineColor);

        button.setTextColor(ColorStateList.valueOf(textColor));
        button.setBackgroundTintList(ColorStateList.valueOf(bgColor));
        button.setStrokeColor(ColorStateList.valueOf(strokeColor));
        button.setStrokeWidth(styles.dp(hasFocus ? 2 : 1));
    }

}
