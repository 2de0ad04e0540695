package unnamed;

/**
 * Run when a dialog opened from the enhance list closes: the list shows its states again. For the
 * local source dialog, kind 0 reloads its sites and kind 1 filters the list again.
 */
public final class RefreshAction implements Runnable {
    public final SettingsFragment fragment;
    public final LocalSourceDialog dialog;
    public final int kind;

    public RefreshAction(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.dialog = null;
        this.kind = kind;
    }

    public RefreshAction(LocalSourceDialog dialog, int kind) {
        this.fragment = null;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog == null) {
            fragment.refreshStates();
        } else if (kind == 0) {
            dialog.reloadSites();
        } else {
            dialog.refreshSiteList();
        }
    }
}
