package unnamed;

import android.view.View;

/**
 * Clicks on the site list's header icons; kind 0, the block icon: the list switches between
 * picking a site and blocking sites (blocked ones shown dimmed); kind 1: one or two columns.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final SiteGroupDialog dialog;
    public final int kind;

    public ViewClickListener(SiteGroupDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            dialog.includeHidden = !dialog.includeHidden;
            dialog.adapter.disabled = dialog.includeHidden;
            view.setSelected(dialog.includeHidden);
            dialog.refresh();
            return;
        }
        int column = dialog.spanCount == 1 ? 2 : 1;
        Prefs.put(column, "site_column");
        dialog.updateLayoutManager(column);
    }
}
