/*
 * On each item click, copies the list view's multi-choice state into the dialog parameters and
 * then reports the click.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

public final class MultiChoiceItemListener implements AdapterView.OnItemClickListener {
    public final AlertDialogParams params;
    public final ListView listView;
    public final p6 dialogHolder;

    public MultiChoiceItemListener(AlertDialogParams params, ListView listView, p6 dialogHolder) {
        this.params = params;
        this.listView = listView;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AlertDialogParams params = this.params;
        boolean[] checkedItems = params.checkedItems;
        AbsListView listView = this.listView;
        // The ListView has already updated the item's checked state when this runs. A null array
        // skips only this copy.
        if(checkedItems != null) {
            checkedItems[position] = listView.isItemChecked(position);
        }

        // The multi-choice listener is called without a null check, so it must be set wherever
        // this listener is attached.
        params.multiChoiceClickListener.onClick(this.dialogHolder.b, position, listView.isItemChecked(position));
    }
}
