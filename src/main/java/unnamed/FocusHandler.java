package unnamed;

import android.view.View;

/**
 * Focus listener of the karaoke result dialog: kind 6 restyles its positive button as it gains or
 * loses focus.
 */
public final class FocusHandler implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // A focused button takes the stronger style.
        ((KaraokeResultView) this.target).updateButtonStyle(hasFocus);
    }
}
