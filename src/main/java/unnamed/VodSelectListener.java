package unnamed;

import com.tornerix.android.tv.bean.Vod;

/**
 * Gets the result picked in a list of videos (the quick search rows).
 */
public interface VodSelectListener {
    void onVodSelected(Vod item);
}
