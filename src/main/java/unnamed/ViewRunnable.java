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

    // Kinds 1 and 2: a PanelLayout whose narrow flag flipped, or whose width changed.
    public ViewRunnable(Object first, int kind) {
        this(kind, first, null, null);
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((PanelLayout) first).applyNarrow();
                return;
            case 2:
                ((PanelLayout) first).relayout();
                return;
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
