/*
 * Records one episode, given by its index, of a title cached in VodPlaybackCache.vodCache. Its
 * address maps to a PlayPosition made of the title, line, index, site key and picture, and the key
 * that buildKey makes from the index, title and line maps back to that address.
 */
package unnamed;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Vod;

import java.util.function.IntConsumer;

/**
 * Indexes episode i of a cached title's line: its address maps to its position, and the key
 * "vodId|flag|i" maps to its address.
 */
public final class EpisodeIndexer implements IntConsumer {
    public final String vodId;
    public final String flag;
    public final History history;

    public EpisodeIndexer(String vodId, String flag, History history) {
        this.vodId = vodId;
        this.flag = flag;
        this.history = history;
    }

    @Override
    public void accept(int index) {
        Vod vod = VodPlaybackCache.vodCache.get(vodId);
        Flag line = vod == null ? null : VodPlaybackCache.findFlag(vod, flag);
        // Does nothing if the title isn't cached, no line matches, or the index is past the end of
        // the episode list.
        if (line == null || index >= line.getEpisodes().size()) return;
        Episode episode = line.getEpisodes().get(index);
        VodPlaybackCache.episodeCache.put(episode.getUrl(), new PlayPosition(vodId, flag, index, history.getSiteKey(), history.getVodPic()));
        VodPlaybackCache.urlCache.put(VodPlaybackCache.buildKey(index, vodId, flag), episode.getUrl());
    }
}
