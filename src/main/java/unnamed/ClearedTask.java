package unnamed;

/**
 * Runs on the main thread after the stored login state was cleared: tells the user, then runs the
 * follow-up (may be null).
 */
public final class ClearedTask implements Runnable {
    public final Runnable next;

    public ClearedTask(Runnable next) {
        this.next = next;
    }

    @Override
    public void run() {
        MessageUtil.showToast("登录状态已清除");
        if (next != null) {
            next.run();
        }
    }
}
