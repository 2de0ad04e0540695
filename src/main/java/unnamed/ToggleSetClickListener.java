/*
 * Click handler that toggles key in the owning popup's selected set and then refreshes the popup;
 * both kinds do the same.
 */
package unnamed;

import android.view.View;

import java.util.Set;

public final class ToggleSetClickListener implements View.OnClickListener {
    public final String key;
    public final AnchorPopup owner;
    public final int kind;

    public ToggleSetClickListener(AnchorPopup anchorPopup, String str, int i) {
        this.kind = i;
        this.owner = anchorPopup;
        this.key = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AnchorPopup popup = this.owner;
                String value = this.key;
                Set set = popup.selected;
                // Example: if the key is selected, a click removes it and a second click adds it
                // back.
                if (set.contains(value)) {
                    set.remove(value);
                } else {
                    set.add(value);
                }
                popup.refresh();
                return;
            default:
                AnchorPopup popup2 = this.owner;
                String value2 = this.key;
                Set set2 = popup2.selected;
                if (set2.contains(value2)) {
                    set2.remove(value2);
                } else {
                    set2.add(value2);
                }
                popup2.refresh();
                return;
        }
    }
}
