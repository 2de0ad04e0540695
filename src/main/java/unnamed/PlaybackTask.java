/*
 * Runnable that carries out one of three player steps chosen by an int action. Action 0 runs
 * beforeFinish and finish only while the activity is in picture-in-picture mode, 1 refreshes its
 * state, and any other value takes the controller from its future, attaches it to the player view,
 * sets the player up with it and registers the activity as its listener.
 */
package unnamed;

import com.github.catvod.crawler.SpiderDebug;

public final class  PlaybackTask implements Runnable {
    public final int action;
    public final PlayerActivity player;

    public PlaybackTask( PlayerActivity player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                if (player.isInPictureInPictureMode()) {
                    player.beforeFinish();
                    player.finish();
                }
                break;
            case 1:
                player.refreshState(false);
                break;
            default:
                // Attach the connected controller to the view and listen to it
                long start = System.currentTimeMillis();
                try {
                    // get() blocks until the future completes; if any step throws, the remaining
                    // steps are skipped silently, yet the timing below is still logged.
                    player.controller = (PlayerController) player.controllerFuture.get();
                    player.getPlayerView().setPlayer(player.controller);
                    player.setupPlayer(player.controller);
                    player.controller.addListener(player);
                } catch (Exception ignored) {
                }
                if (SpiderDebug.isEnabled()) {
                    SpiderDebug.log("playback-flow", "controller connected cost=%dms key=%s", ViewUtil.elapsedSince(start), player.getKey());
                }
                break;
        }
    }
}
