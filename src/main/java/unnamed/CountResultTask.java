package unnamed;

/**
 * Runs on the main thread with what the stored login state holds (the number of sign-ins and of
 * captured files): tells the user, then runs the follow-up (may be null).
 */
public final class CountResultTask implements Runnable {
    public final int localCount;
    public final int fileCount;
    public final Runnable next;
    public final BaseActivity activity;

    public CountResultTask(int localCount, int fileCount, Runnable next, BaseActivity activity) {
        this.localCount = localCount;
        this.fileCount = fileCount;
        this.next = next;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing is shown once the screen is going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        MessageUtil.showToast("已保存 " + localCount + " 个登录、" + fileCount + " 个文件");
        if (next != null) {
            next.run();
        }
    }
}
