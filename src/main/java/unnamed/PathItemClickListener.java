package unnamed;

import android.view.View;

/**
 * Clicks of a PathSelectorDialog tree row (FragmentHolder kind 10): 0 the expand button opens or
 * closes a folder, 1 the check box selects or clears the path, 2 the row does the first for a
 * folder and the second for a file.
 */
public final class PathItemClickListener implements View.OnClickListener {
    public final PathItemHolder holder;
    public final FileEntry entry;
    public final int action;

    public PathItemClickListener(PathItemHolder holder, FileEntry entry, int action) {
        this.holder = holder;
        this.entry = entry;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        PathSelectorDialog dialog = (PathSelectorDialog) holder.holder.items;
        if (action == 0 || (action == 2 && entry.isDirectory)) {
            dialog.togglePath(entry.path);
            return;
        }
        String path = FileStorage.normalizePath(entry.path);
        if (!dialog.selectedPaths.remove(path)) dialog.selectedPaths.add(path);
        dialog.rebuildTrees();
        dialog.updateView();
    }
}
