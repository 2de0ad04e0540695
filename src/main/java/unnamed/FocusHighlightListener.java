/*
 * Forwards focus changes of text views to the owner's updateText, and the mode sets the second
 * argument: mode 0 passes false, mode 1 passes the inverse of owner.active, and other modes pass
 * owner.active as it is. active is read at each focus change, not at construction.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final PlayView owner;
    public final int mode;

    public FocusHighlightListener(PlayView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                owner.updateText((MaterialTextView) v, false, hasFocus);
                break;
            case 1:
                owner.updateText((MaterialTextView) v, !owner.active, hasFocus);
                break;
            default:
                owner.updateText((MaterialTextView) v, owner.active, hasFocus);
                break;
        }
    }
}
