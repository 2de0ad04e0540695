package unnamed;

/**
 * Base of the dialogs that show a list in binding.recycler with one selected entry; selection
 * tells its index (negative when none is selected).
 */
public abstract class IndexedListDialog extends BaseDialogFragment {
    public ConfigDialogBinding binding;
    public Selection selection;

    /** The selected entry of the list. */
    public interface Selection {
        int getIndex();
    }
}
