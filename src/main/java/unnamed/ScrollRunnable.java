package unnamed;

/**
 * Work posted until after layout. With a player button list: focus the row (mode 0 first scrolls
 * an unbound row into view, mode 1 is the retry after that). With the home page, kind 0 places
 * the filter arrow again, 1 picks the APK to push to the chosen device, 2 refreshes the
 * fullscreen menu item.
 */
public final class ScrollRunnable implements Runnable {
    public final Object target;
    public final int position;
    public final int childId;
    public final int kind;

    public ScrollRunnable(FragmentHolder adapter, int position, int childId, int kind) {
        this.target = adapter;
        this.position = position;
        this.childId = childId;
        this.kind = kind;
    }

    public ScrollRunnable(VodFragment fragment, int kind) {
        this.target = fragment;
        this.position = -1;
        this.childId = 0;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof FragmentHolder) {
            ((FragmentHolder) target).focusAt(position, childId, kind == 0);
            return;
        }
        VodFragment fragment = (VodFragment) target;
        switch (kind) {
            case 0:
                fragment.updateFilterArrow();
                return;
            case 1:
                fragment.resultLauncher.launch("application/vnd.android.package-archive");
                return;
            default:
                fragment.updateFullscreenMenu();
        }
    }
}
