/*
 * Lets the D-pad open and close folder rows: on key-down it checks the dialog's expanded set and
 * toggles the folder only when the key points to the other state.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Keys on a PathSelectorDialog tree row (FragmentHolder kind 10): right opens a closed folder,
 * left closes an open one.
 */
public final class PathKeyListener implements View.OnKeyListener {
    public final PathItemHolder holder;
    public final FileEntry entry;
    public final int kind;

    public PathKeyListener(PathItemHolder holder, FileEntry entry, int kind) {
        this.holder = holder;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Key-up is ignored so one press toggles once; file rows pass every key on.
        if (!entry.isDirectory || event.getAction() != KeyEvent.ACTION_DOWN) return false;
        PathSelectorDialog dialog = (PathSelectorDialog) holder.holder.items;
        boolean expanded = dialog.expandedPaths.contains(FileStorage.normalizePath(entry.path));
        if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !expanded) || (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && expanded)) {
            dialog.togglePath(entry.path);
            return true;
        }
        // Unhandled keys stay unconsumed, so the view's normal key handling still runs.
        return false;
    }
}
