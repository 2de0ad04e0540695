package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Lets the user drag rows of a list to reorder them; the callback decides what may move and
 * applies each move.
 */
public class GroupDragHelper extends ItemTouchHelper {

    public GroupDragHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
