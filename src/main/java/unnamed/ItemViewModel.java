package unnamed;

import com.tornerix.android.tv.bean.Vod;

/**
 * Receives the clicks on the rows of a video list.
 */
public interface ItemViewModel {
    void onVodClick(Vod item);

    // True when the long click was handled.
    boolean onItemLongClick(Vod item);
}
