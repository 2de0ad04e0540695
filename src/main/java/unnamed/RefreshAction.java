package unnamed;

/**
 * Run when a dialog opened from the enhance list closes: the list shows its states again.
 */
public final class RefreshAction implements Runnable {
    public final SettingsFragment fragment;
    public final int kind;

    public RefreshAction(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.refreshStates();
    }
}
