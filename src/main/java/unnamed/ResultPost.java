package unnamed;

import com.tornerix.android.tv.ui.web.WebReaderActivity;

/**
 * Kind 3 hands the reader JSON of a local file to the web reader on the UI thread: shown now when
 * the page is ready, else kept until it is.
 */
public final class ResultPost implements Runnable {
    public final WebReaderActivity activity;
    public final String json;
    public final int kind;

    public ResultPost(WebReaderActivity activity, String json, int kind) {
        this.activity = activity;
        this.json = json;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        activity.responded = true;
        if (activity.ready) activity.showContent(json);
        else activity.pendingText = json;
    }
}
