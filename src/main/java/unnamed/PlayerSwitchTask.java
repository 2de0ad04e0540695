/*
 * Finishes a decoder switch on the video screen with a freshly resolved Result. A result with a
 * message or an empty real URL shows an error. Otherwise, if the controller has a renderer and a
 * player, it tears both down and rebuilds them in the opposite decode mode. It then starts the
 * result either through a new ParseController or directly, with the position and speed restored.
 * The activity's decode view, loading indicator and controls are refreshed in every case.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.github.catvod.crawler.SpiderDebug;

import java.util.List;

public final class PlayerSwitchTask implements Runnable {
    public final VideoActivity activity;
    public final long position;
    public final float speed;
    public final Result result;
    public final boolean useParse;
    public final PlaySpec subtitle;

    public PlayerSwitchTask(VideoActivity activity, Result result, long position, float speed, boolean useParse, PlaySpec subtitle) {
        this.activity = activity;
        this.result = result;
        this.position = position;
        this.speed = speed;
        this.useParse = useParse;
        this.subtitle = subtitle;
    }

    @Override
    public final void run() {
        List list = VideoActivity.sharedItems;
        VideoActivity activity = this.activity;
        // Cleared before any check, so the flag is reset whether the switch succeeds, fails or is
        // skipped.
        activity.switchingDecode = false;
        Result result = this.result;
        if (result.hasMsg() || result.getRealUrl().isEmpty()) {
            activity.service.player.showResultError();
        } else {
            PlayerController playerController = activity.service.player;
            String title = activity.getPlayTitle();
            boolean hasFallbackParse = activity.useParse;
            // Without a renderer or a player there is nothing to switch, and only the refresh at
            // the end runs.
            if (playerController.renderer != null && playerController.player != null && !result.hasMsg() && !result.getRealUrl().isEmpty()) {
                playerController.cancelTimers();
                playerController.stopPlayback("switch-decode-result", true);
                // Toggle the decode mode and rebuild the player with it
                boolean playInternalPlayer = !playerController.renderer.isAltDecode();
                // Software decoding is forced only for playerType 0, and only when switching into
                // the alternate mode.
                boolean forceSoftwareDecode = playerController.playerType == 0 && playInternalPlayer;
                // Read before the player is released, so the new player keeps the same play or
                // pause state.
                boolean shouldStartPlayback = playerController.player.getPlayWhenReady();
                playerController.switchCount++;
                playerController.trace("switch_decode_result");
                // Teardown must come before createEngine: the renderer and player fields are
                // overwritten, so the old ones could not be released afterwards.
                playerController.removeListeners();
                playerController.releaseSurface();
                playerController.renderer.release();
                playerController.altDecode = playInternalPlayer;
                playerController.renderer = playerController.createEngine(playerController.playerType, playInternalPlayer ? 1 : 0);
                playerController.player = playerController.renderer.createPlayer();
                playerController.playWhenReady = shouldStartPlayback;
                playerController.view.attach(playerController.player, forceSoftwareDecode);
                boolean needParse = result.needParse();
                long position = this.position;
                float speed = this.speed;
                boolean useParse = this.useParse;
                PlaySpec playSpec = this.subtitle;
                // The activity's useParse flag also forces this path and goes to both the media
                // item and the parser; this.useParse is separate and is only stored as
                // pendingUseParse.
                if (needParse || hasFallbackParse) {
                    // Position, speed and parse flag go into the pending fields instead of being
                    // applied now, unlike in the direct branch below.
                    playerController.pendingRestore = true;
                    playerController.pendingPosition = position;
                    playerController.pendingSpeed = speed;
                    playerController.pendingUseParse = useParse;
                    playerController.mediaItem = MediaItemHolder.forParse(result, title, playSpec, hasFallbackParse);
                    playerController.applyMediaItem();
                    if (SpiderDebug.isEnabled()) {
                        SpiderDebug.log("player", "switch decode fresh parse decode=%d position=%d useParse=%s spec=%s", playInternalPlayer ? 1 : 0, Long.valueOf(position), Boolean.valueOf(hasFallbackParse), playerController.describeSpec());
                    }
                    ParseController task = new ParseController(playerController);
                    task.start(result, hasFallbackParse);
                    playerController.parseController = task;
                } else {
                    playerController.mediaItem = MediaItemHolder.forDirect(result, title, playSpec);
                    playerController.applyMediaItem();
                    if (SpiderDebug.isEnabled()) {
                        SpiderDebug.log("player", "switch decode fresh result decode=%d position=%d spec=%s", playInternalPlayer ? 1 : 0, Long.valueOf(position), playerController.describeSpec());
                    }
                    // 15000 ms, that is 15 seconds.
                    playerController.startTimeout(15000L);
                    // A position of zero means starting from the beginning, so no seek is made;
                    // likewise, a speed of exactly 1.0 is left unset.
                    if (position > 0) {
                        playerController.seekTo(position);
                    }
                    if (speed != 1.0f) {
                        playerController.setSpeed(speed);
                    }
                    playerController.setUseParse(useParse);
                }
            }
        }
        // These run even after an error or a skipped switch.
        activity.updateDecodeView();
        activity.showLoading(false);
        activity.refreshControls();
    }
}
