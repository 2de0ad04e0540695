/*
 * Handles a click on one row of the sync path tree, toggling that row's normalized path in one of
 * the dialog's two path sets and then redrawing the list.
 */
package unnamed;

import android.view.View;

import java.util.Set;

/**
 * A row of the sync path tree: mode 0 toggles the item's path in selectedPaths. Any other mode
 * toggles it in knownPaths (opens or folds it), and only for folders with sub-folders.
 */
public final class SelectionToggleListener2 implements View.OnClickListener {
    public final int mode;
    public final EntryAdapter owner;
    public final DirectoryEntry item;

    public SelectionToggleListener2(EntryAdapter owner, DirectoryEntry item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

   @Override
   public final void onClick(View v) {
    int i = this.mode;
    DirectoryEntry item = this.item;
    EntryAdapter owner = this.owner;

    switch (i) {
        case 0 -> {
            // The owning adapter's dialog must be a SyncPathDialog; the cast fails otherwise.
            Object panel = owner.dialog;
            String path = item.path;

            Set<String> targetSet = ((SyncPathDialog) panel).selectedPaths;

            // Comparing normalized paths makes two spellings of one folder hit the same set entry;
            // an empty result changes nothing and skips the refresh.
            String normalized = AppSettings.normalizePath(path);
            if (!normalized.isEmpty()) {
                if (targetSet.contains(normalized))
                    targetSet.remove(normalized);
                else
                    targetSet.add(normalized);

                ((SyncPathDialog) panel).refreshList();
            }
        }
        default -> {
            // Folders without sub-folders ignore this click entirely, so no set changes and no
            // redraw happens.
            if (item.hasChildren) {
                Object panel = owner.dialog;
                // Unlike mode 0, the normalized path is not checked for emptiness before the
                // toggle.
                String normalized = AppSettings.normalizePath(item.path);

                Set<String> targetSet = ((SyncPathDialog) panel).knownPaths;

                if (targetSet.contains(normalized)) {
                    targetSet.remove(normalized);
                } else {
                    targetSet.add(normalized);
                }

                ((SyncPathDialog) panel).refreshList();
            }
        }
    }
}

}
