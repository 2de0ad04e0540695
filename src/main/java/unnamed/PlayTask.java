/*
 * Runnable that runs one of two steps of starting playback, chosen by which constructor built it.
 * Mode 0 resolves the result's flag and URL into a new Result via PlaybackUtils.resolvePlayer and
 * posts a mode-1 task carrying it through App.post. Any throwable instead posts a FailureTask with
 * code 27. Mode 1 applies that result to the PlayerController. It shows an error, hands off to a
 * ParseController, or starts direct playback with a timeout.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.github.catvod.crawler.SpiderDebug;
import com.lanmo.android.lab.R;

public final class PlayTask implements Runnable {
    public final int mode;
    public final PlayerController player;
    public final Result result;
    public final String key;
    public final PlaySpec listener;


    /**
     * Builds a mode-0 task. The two constructors differ only in the order of key and result, and
     * that order picks the mode.
     */
    public PlayTask(PlayerController player, String key, Result result, PlaySpec listener) {
        mode = 0;
        this.player = player;
        this.key = key;
        this.result = result;
        this.listener = listener;
    }

    /**
     * Builds a mode-1 task, which the mode-0 step creates with the resolved result.
     */
    public PlayTask(PlayerController player, Result result, String key, PlaySpec listener) {
        mode = 1;        this.player = player;
        this.result = result;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PlaySpec listener = this.listener;
        String key = this.key;
        Result result = this.result;
        PlayerController player = this.player;
        switch(mode) {
            case 0: {
                try {
                    String flag = result.getFlag();
                    String url = result.getUrl().v();
                    Result resolved = PlaybackUtils.resolvePlayer(player.playerType, key, flag, url);
                    // Passing the resolved result before the key selects the mode-1 constructor.
                    App.post(new PlayTask(player, resolved, key, listener));
                } catch(Throwable e) {
                    App.post(new FailureTask(player, e, 27));
                }

                break;
            }
            default: {
                // Playback is abandoned when the result carries a message or has an empty real
                // URL. The message is shown if present, and otherwise the error_play_url string.
                if(result.hasMsg() || result.getRealUrl().isEmpty()) {
                    player.stopLoading();
                    String message = result.hasMsg() ? result.getMsg() : DisplayUtil.getString(R.string.error_play_url);
                    player.showError(message);
                } else {
                    // The media item is set and announced before parsing starts, and the
                    // ParseController is stored on the player only after start() returns.
                    if(result.needParse()) {
                        player.mediaItem = MediaItemHolder.forParse(result, key, listener, false);
                        player.onMediaItemChanged();
                        ParseController parseController = new ParseController(player);
                        parseController.start(result, false);
                        player.parseController = parseController;
                    } else {
                        player.mediaItem = MediaItemHolder.forDirect(result, key, listener);
                        player.onMediaItemChanged();
                        if(SpiderDebug.isEnabled()) {
                            SpiderDebug.log("player", "switch player refreshed direct spec=%s", player.describeSpec());
                        }

                        // A 15000 ms timeout is armed before playback is started.
                        player.startTimeout(15000L);
                        player.startPlayback();
                    }

                    break;
                }

                return;
            }
        }
    }
}
