/*
 * Runs one player command on a Controller's Event2 when a Callback6 event arrives, chosen by kind.
 * Most kinds call checkThread and then one player method: prepare, play, seek to previous, next or
 * default position, stop, seek back or seek forward. Kind 0 toggles play and pause or pauses, kind
 * 6 hands the callback to perform, and kind 1 resolves the controller only while a media item is
 * current.
 */
package unnamed;

import androidx.media3.session.SessionCommand;

public final class PlayerCommandAction implements ResultListener {
    public final int kind;
    public final Controller owner;

    /**
     * The SessionCommand is not stored; this constructor always makes kind 1.
     */
    public PlayerCommandAction(Controller controller, SessionCommand commandSpec) {
        this.kind = 1;
        this.owner = controller;
    }

    @Override
    public final void onEvent(Callback6 callback6) {
        int i = this.kind;
        Controller controller = this.owner;
        switch (i) {
            case 0: {
                // checkThread runs before the player is read, as in every case except 6.
                Event2 event = controller.impl;
                event.checkThread();
                PlayerHandle player = event.player;
                // Play state is toggled when BundleUtil.shouldToggle allows it for this player and
                // playPauseMode; otherwise the player pauses only when it is non-null and command
                // 1 is available.
                if (BundleUtil.shouldToggle(player, event.playPauseMode)) {
                    BundleUtil.togglePlayPause(player);
                } else if (player != null && player.isCommandAvailable(1)) {
                    player.pause();
                }
                return;
            }
            case 1: {
                Event2 event = controller.impl;
                event.checkThread();
                if (event.player.currentMediaItem() != null) {
                    Object listener = event.listener;
                    event.resolveController(callback6);
                    listener.getClass();
                    new ErrorBundle(-6);
                    Object nullFuture = ImmediateSuccessFuture.NULL_FUTURE;
                }
                return;
            }
            case 2: {
                Event2 event = controller.impl;
                event.checkThread();
                event.player.prepare();
                return;
            }
            case 3: {
                Event2 event = controller.impl;
                event.checkThread();
                event.player.play();
                return;
            }
            case 4: {
                Event2 event = controller.impl;
                event.checkThread();
                event.player.seekToPrevious();
                return;
            }
            case 5: {
                Event2 event = controller.impl;
                event.checkThread();
                event.player.seekToNext();
                return;
            }
            case 6:
                // Kind 6 goes straight to perform with true and does not call checkThread here.
                controller.impl.perform(callback6, true);
                return;
            case 7: {
                Event2 event = controller.impl;
                event.checkThread();
                event.player.seekToDefaultPosition();
                return;
            }
            case 8: {
                Event2 event = controller.impl;
                event.checkThread();
                event.player.stop();
                return;
            }
            case 9: {
                Event2 event = controller.impl;
                event.checkThread();
                event.player.seekBack();
                return;
            }
            case 10: {
                Event2 event = controller.impl;
                event.checkThread();
                event.player.seekForward();
                return;
            }
            // Kinds above 10 and negative kinds land here: they never toggle, and pause only a
            // non-null player that has command 1 available.
            default: {
                Event2 event = controller.impl;
                event.checkThread();
                PlayerHandle player = event.player;
                String str = BundleUtil.tag;
                if (player != null && player.isCommandAvailable(1)) {
                    player.pause();
                }
                return;
            }
        }
    }

    public PlayerCommandAction(Controller controller, int i) {
        this.kind = i;
        this.owner = controller;
    }
}
