package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * The tap state of a drop-down field: a tap opens or closes its list. A tap that comes right
 * after the list was opened or closed (pending, within 300 ms) only settles that change, so one
 * tap never both closes and reopens the list. The end icon shows whether the list is open.
 */
public final class TapState {
    public final AutoCompleteTextView dropdown;
    public final View endIcon;
    public long lastTapTime;
    public boolean pending;
    public boolean popupShowing;

    public TapState(AutoCompleteTextView dropdown, View endIcon) {
        this.dropdown = dropdown;
        this.endIcon = endIcon;
    }

    public void onTap() {
        if (pending) {
            pending = false;
            return;
        }
        boolean open = !popupShowing;
        updatePopupState(open);
        popupShowing = open;
        if (open) {
            dropdown.requestFocus();
            dropdown.showDropDown();
        } else {
            dropdown.dismissDropDown();
        }
    }

    // Marks the end icon when the shown state changes; popupShowing still holds the old state.
    public void updatePopupState(boolean showing) {
        if (endIcon != null && showing != popupShowing) {
            endIcon.setActivated(showing);
        }
    }
}
