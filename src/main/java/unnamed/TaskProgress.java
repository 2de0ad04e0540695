package unnamed;

/**
 * Progress of a long task in percent and stage, handed to the task's tracker (a ProgressTracker
 * shows it on the screen); other listeners are told the percent done out of 100.
 */
public final class TaskProgress {
    public final ProgressListener listener;
    public int percent;
    public int stage;

    public TaskProgress(ProgressListener listener) {
        this.listener = listener;
    }

    public void report(int percent, int stage) {
        int previous = this.percent;
        this.percent = percent;
        this.stage = stage;
        if (listener instanceof ProgressTracker) {
            ((ProgressTracker) listener).report(percent, stage);
        } else if (listener != null) {
            listener.onBytesRead(100, percent, percent - previous);
        }
    }
}
