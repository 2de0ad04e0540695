package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress text of a lab install. Kind 0 (messageView first): files unpacked, "12 / 30" or just
 * "12" when the total is unknown. Kind 1 (total first): bytes downloaded with the bar at the
 * percentage.
 */
public final class ProgressTextRunnable implements Runnable {
    public final int kind;
    public final TextView messageView;
    public final TextView detailView;
    public final ProgressBar progressBar;
    public final long total;
    public final long done;

    public ProgressTextRunnable(TextView messageView, long total, ProgressBar progressBar, long done, TextView detailView) {
        this.kind = 0;
        this.messageView = messageView;
        this.total = total;
        this.progressBar = progressBar;
        this.done = done;
        this.detailView = detailView;
    }

    public ProgressTextRunnable(long total, long done, ProgressBar progressBar, TextView messageView, TextView detailView) {
        this.kind = 1;
        this.total = total;
        this.done = done;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.detailView = detailView;
    }

    @Override
    public void run() {
        if (kind == 0) {
            messageView.setText("解压中 ...");
            detailView.setText(total > 0 ? "文件 " + done + " / " + total : "文件 " + done);
            return;
        }
        messageView.setText("下载中 ...");
        if (total > 0) {
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress((int) Math.min(100, done * 100 / total));
            detailView.setText(ApkInstaller.formatSize(done) + " / " + ApkInstaller.formatSize(total));
        } else {
            progressBar.setIndeterminate(true);
            detailView.setText(ApkInstaller.formatSize(done));
        }
    }
}
