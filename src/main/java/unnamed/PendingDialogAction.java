package unnamed;

/**
 * The webhook settings waiting behind the privacy notice: once the notice is accepted, the
 * settings dialog opens on the activity and tells the same dismiss callback when it closes.
 */
public final class PendingDialogAction implements Runnable {
    public final int kind;
    public final BaseActivity activity;
    public final DismissCallback dismissCallback;

    public PendingDialogAction(BaseActivity activity, DismissCallback dismissCallback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public final void run() {
        ConfigFragment configFragment = new ConfigFragment();
        configFragment.dismissListener = this.dismissCallback;
        configFragment.show(this.activity.getSupportFragmentManager(), null);
    }
}
