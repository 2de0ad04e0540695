package unnamed;

import android.widget.ProgressBar;

/**
 * Shows unpacking progress in bytes as a percentage; an unknown total leaves the bar spinning.
 */
public final class ProgressRunnable implements Runnable {
    public final long total;
    public final long done;
    public final ProgressBar progressBar;

    public ProgressRunnable(long total, long done, ProgressBar progressBar) {
        this.total = total;
        this.done = done;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        if (total <= 0) {
            progressBar.setIndeterminate(true);
            return;
        }
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress((int) Math.min(100, done * 100 / total));
    }
}
