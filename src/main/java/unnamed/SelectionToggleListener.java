/*
 * Keeps a DanmakuDialog's list of selected ids in step with one checkbox. Checking adds this
 * item's id once and unchecking removes it. The list is then re-sorted and the dialog is told to
 * refresh.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.ArrayList;

public final class SelectionToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DanmakuDialog owner;
    public final int itemId;

    public SelectionToggleListener(DanmakuDialog owner, int itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ArrayList sel = owner.selectedIds;
        int idToAdd = this.itemId;
        if (isChecked && !sel.contains(Integer.valueOf(idToAdd))) {
            sel.add(Integer.valueOf(idToAdd));
        }
        if (!isChecked) {
            // Passing a boxed Integer selects remove(Object), which removes by value; remove(int)
            // would treat the id as a list position.
            sel.remove(Integer.valueOf(idToAdd));
        }
        // Re-sorting on every toggle makes the list order independent of the order in which items
        // were checked.
        sel.sort(new MultiComparator(16));
        owner.refreshSelection();
    }
}
