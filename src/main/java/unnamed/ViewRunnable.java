package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * View updates posted to the main thread; kind picks the job. Kind 20: the last install step has
 * begun, so the bar spins and the message says so.
 */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ViewRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
            default: {
                ProgressBar progressBar = (ProgressBar) first;
                TextView messageView = (TextView) second;
                TextView detailView = (TextView) third;
                progressBar.setIndeterminate(true);
                messageView.setText("正在完成安装 ...");
                detailView.setText("");
            }
        }
    }
}
