/*
 * Keeps videos, per-source episode counts, episode URLs and episode positions in static maps, so
 * playback can resolve and step through episodes by string keys. getPlayUrl loads a video,
 * fetching and caching its detail when needed, picks a source, rebuilds that video's entries
 * through resolveEpisodeIndex and returns the stored URL for the history's episode. playEpisode
 * and nextEpisode look up a PlayPosition, fetch the playable address and build a MediaItem,
 * updating lastHistory as episodes change. searchAll gathers per-site search futures and publishes
 * the top results in searchResult.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.google.common.collect.ImmutableList;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

public abstract class VodPlaybackCache {
    /**
     * Read with the string passed to playEpisode or nextEpisode; a video's entries are dropped
     * when resolveEpisodeIndex rebuilds it.
     */
    public static final ConcurrentHashMap<String, PlayPosition> episodeCache = new ConcurrentHashMap<String, PlayPosition>();

    /**
     * Episode count per vodId|flag key; nextEpisode needs it to wrap.
     */
    public static final ConcurrentHashMap<String, Integer> countCache = new ConcurrentHashMap<String, Integer>();

    /**
     * Episode URLs under keys of the form buildKey produces, vodId|flag|index.
     */
    public static final ConcurrentHashMap<String, String> urlCache = new ConcurrentHashMap<String, String>();

    public static volatile ImmutableList<Vod> searchResult = ImmutableList.of();

    public static volatile History lastHistory;

    /**
     * Loaded Vod per vodId; loadVod stores only results with a non-empty id.
     */
    public static final ConcurrentHashMap<String, Vod> vodCache = new ConcurrentHashMap<String, Vod>();

    /**
     * Drops this video's old entries before re-indexing, so switching sources leaves no stale URLs
     * or counts. Returns the position of the history's episode URL in the flag's list, or 0 when
     * there is no target URL or none matches; e.g. URLs [a, b, c] with target c give 2.
     */
    public static int resolveEpisodeIndex(String vodId, Flag flag, History history) {
        String prefix = HashUtils.withSeparator(vodId, "|");
        episodeCache.values().removeIf(pos -> vodId.equals(pos.vodId));
        VodPlaybackCache.urlCache.keySet().removeIf(key -> key.startsWith(prefix));
        countCache.keySet().removeIf(key -> key.startsWith(prefix));
        String flagName = flag.getFlag();
        List<Episode> episodes = flag.getEpisodes();
        countCache.put(vodId + "|" + flagName, episodes.size());
        // EpisodeIndexer is applied to every index from 0 to size-1 with this vodId, flag name and
        // history.
        IntStream.range(0, episodes.size()).forEach(new EpisodeIndexer(vodId, flagName, history));
        String targetUrl = history.getEpisode() != null ? history.getEpisode().getUrl() : null;
        if (TextUtils.isEmpty(targetUrl))
            return 0;
        List<Episode> episodeList = flag.getEpisodes();
        return IntStream.range(0, episodeList.size())
                .filter(index -> targetUrl.equals(episodeList.get(index).getUrl()))
                .findFirst()
                .orElse(0);
    }

    /**
     * Empties every cache and clears both the in-memory and the stored history, so later playback
     * has to reload details.
     */
    public static void clearCaches() {
        VodPlaybackCache.vodCache.clear();
        VodPlaybackCache.urlCache.clear();
        episodeCache.clear();
        countCache.clear();
        VodPlaybackCache.lastHistory = null;
        HistoryStore.INSTANCE.saveHistory(null);
        VodPlaybackCache.searchResult = ImmutableList.of();
    }

    /**
     * Returns null for a null caller, a video that cannot be loaded or a source with no episodes.
     * Storing caller as lastHistory lets playEpisode and nextEpisode update it later, and the
     * result is null if urlCache has no entry for the resolved index.
     */
    public static String getPlayUrl(String vodId, History caller) throws Exception {
        if (caller == null)
            return null;
        Vod vod = loadVod(vodId, caller);
        if (vod == null)
            return null;
        Flag flag = findFlag(vod, caller.getVodFlag());
        if (flag == null || flag.getEpisodes().isEmpty())
            return null;
        int episodeIndex = resolveEpisodeIndex(vodId, flag, caller);
        VodPlaybackCache.lastHistory = caller;
        HistoryStore.INSTANCE.saveHistory(caller);
        return VodPlaybackCache.urlCache.get(buildKey(episodeIndex, vodId, flag.getFlag()));
    }

    /**
     * E.g. vodId v1, flagId hd and index 3 give v1|hd|3.
     */
    public static String buildKey(int index, String vodId, String flagId) {
        return vodId + "|" + flagId + "|" + index;
    }

    /**
     * Falls back to the first flag when the name is empty or unmatched; returns null only when the
     * video has no flags.
     */
    public static Flag findFlag(Vod vod, String flag) {
        if (vod.getFlags().isEmpty())
            return null;
        if (!TextUtils.isEmpty(flag)) {
            return vod.getFlags().stream()
                    .filter(f -> f.getFlag().equals(flag))
                    .findFirst()
                    .orElse(vod.getFlags().get(0));
        }
        return vod.getFlags().get(0);
    }

    /**
     * The cache is keyed by vodId, while the detail request uses the caller's site key and vod id;
     * a result with an empty id counts as not found and is not cached.
     */
    public static Vod loadVod(String vodId, History caller) throws Exception {
        Vod vod = VodPlaybackCache.vodCache.get(vodId);
        if (vod != null) {
            return vod;
        }
        if (caller == null)
            return null;
        // ensureLoaded runs before the detail request.
        AppState.repository.ensureLoaded();
        vod = PlaybackUtils.getDetail(caller.getSiteKey(), caller.getVodId()).getVod();
        if (TextUtils.isEmpty(vod.getId()))
            vod = null;
        if (vod != null) {
            VodPlaybackCache.vodCache.put(vodId, vod);
        }
        return vod;
    }

    public static MediaItem nextEpisode(int step, String currentEpisodeUrl) throws Exception {
        PlayPosition playInfo = episodeCache.get(currentEpisodeUrl);
        if (playInfo == null)
            return null;
        Integer count = countCache.get(playInfo.vodId + "|" + playInfo.flag);
        if (count == null || count == 0)
            return null;
        // Wraps around in both directions
        int newIndex = ((playInfo.index + step) % count + count) % count;
        // With index 0, step -1 and count 5, newIndex is ((-1 % 5) + 5) % 5 = 4, the last episode;
        // index 4 with step 1 gives 0.
        String targetUrl = urlCache.get(buildKey(newIndex, playInfo.vodId, playInfo.flag));
        if (targetUrl == null)
            return null;
        // Before switching, the stored history is reset and its position set to 0, so the saved
        // position no longer refers to the previous episode.
        if (VodPlaybackCache.lastHistory != null) {
            HistoryStore.INSTANCE.reset(null);
            VodPlaybackCache.lastHistory.setPosition(0L);
            HistoryStore.INSTANCE.saveHistory(VodPlaybackCache.lastHistory);
        }
        return playEpisode(targetUrl);
    }

    /**
     * Returns null when the key is unknown, the video cannot be loaded, the index is past the
     * source's episode list or the resolved real URL is empty.
     */
    public static MediaItem playEpisode(String episodeUrl) throws Exception {
        PlayPosition playInfo = VodPlaybackCache.episodeCache.get(episodeUrl);
        if (playInfo == null)
            return null;
        Vod vod = VodPlaybackCache.vodCache.get(playInfo.vodId);
        // On a cache miss the video is reloaded using the stored history for that vodId.
        if (vod == null)
            vod = loadVod(playInfo.vodId, History.find(playInfo.vodId));
        if (vod == null)
            return null;
        Flag flag = findFlag(vod, playInfo.flag);
        if (flag == null || playInfo.index >= flag.getEpisodes().size())
            return null;
        Episode episode = flag.getEpisodes().get(playInfo.index);
        Result result = PlaybackUtils.player(playInfo.siteKey, playInfo.flag, episode.getUrl());
        if (TextUtils.isEmpty(result.getRealUrl()))
            return null;
        if (VodPlaybackCache.lastHistory != null) {
            VodPlaybackCache.lastHistory.setVodRemarks(episode.getName());
            VodPlaybackCache.lastHistory.setEpisodeUrl(episode.getUrl());
            HistoryStore.INSTANCE.saveHistory(VodPlaybackCache.lastHistory);
        }
        // The player Result is stored under the same key that was passed in.
        SpiderCache.cache.put(episodeUrl, result);
        String vodTitle = vod.getName();
        // An empty video title falls back to the history's video name.
        if (TextUtils.isEmpty(vodTitle) && VodPlaybackCache.lastHistory != null) {
            vodTitle = VodPlaybackCache.lastHistory.getVodName();
        }
        return SpiderCache.createItem(episodeUrl, false, true, 6, vodTitle, episode.getName(), playInfo.cover, Uri.parse(result.getRealUrl()));
    }

    /**
     * Waits on the futures in site order, up to 5 seconds each; a timeout or failure skips that
     * site. Collecting stops once 50 or more results are held, e.g. three sites with 30 each stop
     * after the second at 60, which is then sorted and cut to 50.
     */
    public static ImmutableList<Vod> searchAll(String keyword) {
        AppState.repository.ensureLoaded();
        String title = Decoder.decode(keyword, false);
        List<Future<List<Vod>>> futures = AppState.repository.getSites().stream()
                .filter(new SiteFilter(10)).toList().stream()
                .map(new SiteSearchTask(title, 11)).toList();

        List<Vod> allResults = new ArrayList<>();
        for (Future<List<Vod>> f : futures) {
            try {
                List<Vod> r = f.get(5, TimeUnit.SECONDS);
                if (r != null)
                    allResults.addAll(r);
                if (allResults.size() >= 50)
                    break;
            } catch (Exception e) {
            }
        }
        allResults.sort(new VodSortComparator(title, 1));

        // The trimmed list also replaces searchResult for other readers.
        VodPlaybackCache.searchResult = ImmutableList.copyOf(allResults.subList(0, Math.min(allResults.size(), 50)));
        return VodPlaybackCache.searchResult;
    }

    /**
     * Fetches page 1 of the site's results and tags each video with the site's key and name.
     */
    public static List<Vod> listSiteVods(Site site, String keyword) throws InterruptedException, ExecutionException, java.io.IOException {
        return PlaybackUtils.search(site, keyword, false, "1").getList().stream().map(vod -> {
            vod.setSiteKey(site.getKey());
            vod.setSiteName(site.getName());
            return vod;
        }).toList();
    }

}
