/*
 * Finishes switching a VideoActivity to another player type once a play Result is available. If
 * the result has no message and a non-empty real URL, and the controller has both a renderer and a
 * player, it tears down the old engine and stores the clamped type in Prefs. It then builds a new
 * engine and player with the old render type, and either starts direct playback or hands off to a
 * ParseController. A result with a message or an empty URL instead shows a notice. The activity's
 * player UI, controls and state are refreshed afterwards in every case.
 */
package unnamed;

import androidx.media3.common.Player;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.github.catvod.crawler.SpiderDebug;
import com.lanmo.android.lab.R;

import java.util.List;

public final class SwitchPlayerTask implements Runnable {
   public final VideoActivity activity;
   public final int playType;
   public final Result result;
   public final long position;
   public final float speed;
   public final boolean autoPlay;
   public final PlaySpec spec;

   public SwitchPlayerTask(VideoActivity activity, int playType, Result result, long position, float speed, boolean autoPlay, PlaySpec spec) {
      this.activity = activity;
      this.playType = playType;
      this.result = result;
      this.position = position;
      this.speed = speed;
      this.autoPlay = autoPlay;
      this.spec = spec;
   }

   @Override
   public final void run() {
      List list = VideoActivity.sharedList;
      VideoActivity activity = this.activity;
      // The switching flag is cleared first, on every path, including the error and no-engine
      // ones.
      activity.switchingPlayer = false;
      Result result = this.result;
      // A result with a message, or with an empty real URL, goes to the notice branch below.
      if (!result.hasMsg() && !result.getRealUrl().isEmpty()) {
         PlayerController controller = activity.service.player;
         String key = activity.getPlayKey();
         boolean useParse = activity.useParse;
         // With no renderer or no player there is nothing to swap, so the method falls through to
         // the refreshes at the end without a notice.
         if (controller.renderer != null && controller.player != null && !result.hasMsg() && !result.getRealUrl().isEmpty()) {
            // Timers and current playback are stopped before the engine is touched, so nothing
            // still runs against the renderer about to be released.
            controller.cancelTimers();
            controller.stopPlayback("switch-player-result", true);
            int type = PlayerUtils.clampPlayerType(playType);
            // Play-when-ready and render type are read from the old engine before it is released,
            // because both are carried over to the new one.
            boolean playWhenReady = controller.player.getPlayWhenReady();
            int renderType = controller.renderer.getRenderType();
            controller.switchCount++;
            controller.trace("switch_player_result");
            // Listeners and the surface are detached before the renderer is released; the renderer
            // field is then replaced.
            controller.removeListeners();
            controller.releaseSurface();
            controller.renderer.release();
            controller.playerType = type;
            // The clamped type is saved with "player" through Prefs, alongside the controller
            // field set just above.
            Prefs.put(PlayerUtils.clampPlayerType(type), "player");
            // The new engine gets the new player type and the previous render type; its player is
            // assigned to both controller.player and the local used for attaching.
            Player player = controller.player = (controller.renderer = controller.createEngine(controller.playerType, renderType)).createPlayer();
            controller.playWhenReady = playWhenReady;
            controller.view.attach(player, false);
            boolean needParse = result.needParse();
            long position = this.position;
            float speed = this.speed;
            boolean autoPlay = this.autoPlay;
            PlaySpec spec = this.spec;
            // Only results needing no parsing play at once; otherwise the restore waits for the
            // ParseController.
            if (!needParse && !useParse) {
               controller.mediaItem = MediaItemHolder.forDirect(result, key, spec);
               controller.applyMediaItem();
               if (SpiderDebug.isEnabled()) {
                  SpiderDebug.log("player", "switch player fresh result type=%d position=%d spec=%s",
                        type, position, controller.describeSpec());
               }
               // A 15000 ms (15 second) timeout starts before seek and speed are applied.
               controller.startTimeout(15000L);
               // A position of 0 or less means playback starts from the beginning, so no seek is
               // issued.
               if (position > 0L) {
                  controller.seekTo(position);
               }
               // Speed 1.0 is the normal rate and needs no call; a value such as 1.5 is applied.
               if (speed != 1.0F) {
                  controller.setSpeed(speed);
               }
               controller.setAutoPlay(autoPlay);
            } else {
               // Position, speed and play state are applied once parsing finishes.
               controller.pendingRestore = true;
               // These saved values are what the existing comment refers to as being applied after
               // parsing.
               controller.pendingPosition = position;
               controller.pendingSpeed = speed;
               controller.pendingAutoPlay = autoPlay;
               controller.mediaItem = MediaItemHolder.forParse(result, key, spec, useParse);
               controller.applyMediaItem();
               if (SpiderDebug.isEnabled()) {
                  SpiderDebug.log("player", "switch player fresh parse type=%d position=%d useParse=%s spec=%s",
                        type, position, useParse, controller.describeSpec());
               }
               // The parse job is started before it is stored in parseController.
               ParseController job = new ParseController(controller);
               job.start(result, useParse);
               controller.parseController = job;
            }
         }
      } else {
         // The result's own message takes precedence over the generic play-URL string resource.
         Notify.show(result.hasMsg() ? result.getMsg() : activity.getString(R.string.error_play_url));
      }
      // These refreshes run on every path, after any playback change above.
      activity.refreshPlayerUi();
      activity.refreshControls();
      activity.refreshState();
   }
}
