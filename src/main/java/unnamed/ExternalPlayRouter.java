package unnamed;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Titles whose id is itself a link (pushed or shared items) have nothing to look up on TMDB:
 * they go straight to the player.
 */
public final class ExternalPlayRouter {

    // True when the title was opened here, so no detail page is needed.
    public static boolean tryOpen(BaseActivity activity, String key, String id, String name, String pic, String mark) {
        if (id == null || !(id.startsWith("http://") || id.startsWith("https://") || id.startsWith("magnet:"))) return false;
        VideoActivity.start(activity, key, id, name, pic, mark, false, null, null, null);
        return true;
    }
}
