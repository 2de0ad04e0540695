/*
 * Rebuilds the video surface of the activity in a PlayerActivityHolder and reattaches its player,
 * doing nothing unless the activity reports being attached. Steps run in order: recompute
 * surfaceEnabled, give the player view playerHolder for progress, optionally cycle the renderer,
 * detach the video view's player, mark the service player DETACHED, reset the surface, reattach at
 * activity.position and refresh the UI.
 */
package unnamed;

import com.tornerix.android.tv.service.PlaybackService;
import com.github.catvod.crawler.SpiderDebug;

import java.util.function.Consumer;

public final class PlaybackSurfaceReset implements Consumer {

    public final PlayerHolder playerHolder;
    public final boolean reattach;

    public PlaybackSurfaceReset(PlayerHolder playerHolder, boolean reattach) {
        this.playerHolder = playerHolder;
        this.reattach = reattach;
    }

    @Override
    public final void accept(Object param) {
        PlayerActivityHolder holder = (PlayerActivityHolder) param;
        int temp = 0;
        String serviceKey = PlaybackService.TAG;
        PlayerActivity activity = holder.activity;
        if (activity.isAttached()) {
            PlayerController controller = activity.service.player;
            boolean surfaceReady = controller.isSurfaceReady();
            // The surface stays enabled only when the controller's surface is ready,
            // TimeUtils.getRepeatMode returns 0 and neither a seek nor a play is pending.
            activity.surfaceEnabled = surfaceReady && TimeUtils.getRepeatMode() == 0
                    && !controller.pendingSeek && !controller.pendingPlay;
            activity.getPlayerView().setProgressPlayer(this.playerHolder);
            if (reattach) {
                int target = activity.getDecoderMode();
                // temp always differs from target (target 1 gives temp 0, any other target gives
                // temp 1), so the renderer is set to another value before being set back to
                // target.
                if (target != 1) {
                    temp = 1;
                }
                if (SpiderDebug.isEnabled()) {
                    SpiderDebug.log("playback-flow", "reset video surface for decoder switch temp=%d target=%d",
                            Integer.valueOf(temp), Integer.valueOf(target));
                }
                activity.getVideoView().setPlayer(null);
                activity.getVideoView().setRender(temp);
                activity.getVideoView().setRender(target);
                activity.surfaceState = -1;
            }
            activity.surfaceState = -1;
            activity.getVideoView().setPlayer(null);
            PlaybackService service = activity.service;
            if (service != null) {
                service.player.setState(PlayerState.DETACHED);
            }
            activity.resetSurface();
            activity.attachPlayer(activity.position);
            activity.updateUi();
        }
    }
}
