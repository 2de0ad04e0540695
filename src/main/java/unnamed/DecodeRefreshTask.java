package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Asks the site again for the play address of the current episode before the player is rebuilt,
 * then hands the fresh result to the main thread: with a kernel type to SwitchPlayerTask (switch
 * of kernel), without to PlayerSwitchTask (switch of decode). Position, speed and play state
 * were taken when the switch began.
 */
public final class DecodeRefreshTask implements Runnable {
    public final VideoActivity activity;
    public final String key;
    public final String flag;
    public final String url;
    public final int type;
    public final long position;
    public final float speed;
    public final boolean auto;
    public final PlaySpec spec;

    public DecodeRefreshTask(VideoActivity activity, String key, String flag, String url, long position, float speed, boolean auto, PlaySpec spec) {
        this(activity, key, flag, url, -1, position, speed, auto, spec);
    }

    public DecodeRefreshTask(VideoActivity activity, String key, String flag, String url, int type, long position, float speed, boolean auto, PlaySpec spec) {
        this.activity = activity;
        this.key = key;
        this.flag = flag;
        this.url = url;
        this.type = type;
        this.position = position;
        this.speed = speed;
        this.auto = auto;
        this.spec = spec;
    }

    @Override
    public void run() {
        Result result;
        try {
            result = type < 0 ? PlaybackUtils.player(key, flag, url) : PlaybackUtils.resolvePlayer(type, key, flag, url);
        } catch (Throwable e) {
            result = Result.error(MessageUtil.errorMessage(e, R.string.error_play_url));
        }
        if (type < 0) App.post(new PlayerSwitchTask(activity, result, position, speed, auto, spec));
        else App.post(new SwitchPlayerTask(activity, type, result, position, speed, auto, spec));
    }
}
