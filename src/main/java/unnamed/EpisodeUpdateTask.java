package unnamed;

import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.web.WebReaderActivity;

/**
 * The book's details arrived for the web reader: unless a newer load started meanwhile, the chosen
 * line's chapters become the reader's and the chosen chapter (index, address) opens.
 */
public final class EpisodeUpdateTask implements Runnable {
    public final WebReaderActivity activity;
    public final int token;
    public final Flag flag;
    public final Vod vod;
    public final int index;
    public final String url;

    public EpisodeUpdateTask(WebReaderActivity activity, int token, Flag flag, Vod vod, int index, String url) {
        this.activity = activity;
        this.token = token;
        this.flag = flag;
        this.vod = vod;
        this.index = index;
        this.url = url;
    }

    @Override
    public void run() {
        if (token != activity.loadToken || activity.isFinishing() || activity.isDestroyed()) return;
        activity.showBook(vod, flag, index, url);
    }
}
