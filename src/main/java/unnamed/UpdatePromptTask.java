package unnamed;

/**
 * Shows the update dialog on the main thread once a check has finished. kind 1 follows a found
 * update, kind 0 a manual check that found only the release notes; both open the dialog.
 */
public final class UpdatePromptTask implements Runnable {
    public final UpdateManager manager;
    public final BaseActivity activity;
    public final int kind;

    public UpdatePromptTask(UpdateManager manager, BaseActivity activity, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.showDialog(activity);
    }
}
