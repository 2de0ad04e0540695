package unnamed;

import android.net.Uri;

import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Url;
import com.tornerix.android.tv.bean.Vod;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaders that turn special play addresses (a scheme a loader supports, e.g. "video://")
 * into addresses the player can open, for a VOD's lines and for the result of a play request.
 */
public final class VodFlags {
    public final List<ResultLoader> items = new ArrayList<>();

    public VodFlags() {
        items.add(new VideoUriResolver());
    }

    // The loader that supports the address, or null.
    public ResultLoader find(String url) {
        return (ResultLoader) items.stream().filter(new MatchPredicate(Uri.parse(url), 21)).findFirst().orElse(null);
    }

    // The result's address, run through the loader that supports it; unchanged when none does.
    public Url resolveUrl(Result result, int playerType) throws Exception {
        Url url = result.getUrl();
        ResultLoader loader = find(url.v());
        return loader == null ? url : url.set(loader.loadResult(result));
    }

    // Every episode of the VOD's lines whose address a loader supports gets the loader's address.
    public static void store(Vod vod) throws Exception {
        for (Flag flag : vod.getFlags()) {
            for (Episode episode : flag.getEpisodes()) {
                ResultLoader loader = AppServices.vodFlags.find(episode.url);
                if (loader != null) episode.url = loader.fetch(episode.url);
            }
        }
    }
}
