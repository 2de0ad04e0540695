package unnamed;

import com.tornerix.android.tv.bean.Episode;

/**
 * Receives the episode chosen in an episode list.
 */
public interface EpisodeCallback {
    void onEpisodeSelected(Episode episode);
}
