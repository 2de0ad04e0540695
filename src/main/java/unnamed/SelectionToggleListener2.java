package unnamed;

import android.view.View;

import java.util.Set;

/**
 * Mode 0 toggles the item's path in selectedPaths. Any other mode toggles it in knownPaths, and
 * only for checkable items.
 */
public final class SelectionToggleListener2 implements View.OnClickListener {
    public final int mode;
    public final PathAdapter owner;
    public final PathItem item;

    public SelectionToggleListener2(PathAdapter owner, PathItem item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

   @Override
   public final void onClick(View v) {
    int i = this.mode;
    PathItem item = this.item;
    PathAdapter owner = this.owner;

    switch (i) {
        case 0 -> {
            Object panel = owner.host.panel;
            String path = item.path;

            Set<String> targetSet = ((PathPanel) panel).selectedPaths;

            String normalized = AppSettings.normalizePath(path);
            // An empty normalized path is ignored here. The default branch has no such check.
            if (!normalized.isEmpty()) {
                // The path is removed if present and added if absent, and the list is redrawn
                // after each toggle.
                if (targetSet.contains(normalized))
                    targetSet.remove(normalized);
                else
                    targetSet.add(normalized);

                ((PathPanel) panel).refreshList();
            }
        }
        default -> {
            if (item.checkable) {
                Object panel = owner.host.panel;
                String normalized = AppSettings.normalizePath(item.path);

                Set<String> targetSet = ((PathPanel) panel).knownPaths;

                if (targetSet.contains(normalized)) {
                    targetSet.remove(normalized);
                } else {
                    targetSet.add(normalized);
                }

                ((PathPanel) panel).refreshList();
            }
        }
    }
}

}
