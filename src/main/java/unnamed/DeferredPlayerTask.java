/*
 * Runs one of two deferred player jobs picked by kind. Kind 0 is a progress tick that stores the
 * current position, notifies listeners and schedules the player's progress task again one second
 * later. Any other kind releases the DASH proxy, logs the outcome and always closes the player's
 * release guard.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.github.catvod.crawler.SpiderDebug;

public final class DeferredPlayerTask implements Runnable {

    public final int kind;
    public final IjkPlayerHelper player;

    public DeferredPlayerTask(IjkPlayerHelper player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        IjkPlayerHelper player = this.player;

        switch (kind) {

            case 0 -> {
                if (player.mediaPlayer == null) break;

                int state = player.state;
                // Returning here for a missing player, state 1 or 4, or a pending action skips the
                // post below, so no further tick is scheduled from this run.
                if (state == 1 ||
                    state == 4 ||
                    player.pendingAction != null) break;

                // Negative positions are clamped, so a reported -5 is stored as 0.
                player.setPosition(Math.max(0L, player.getCurrentPosition()));
                player.notifyProgress();
                App.post(player.progressTask, 1000L);
            }

            default -> {
                // Read before the try so the finally block can close the same guard even when
                // release throws.
                ReleaseGuard scope = player.releaseGuard;
                try {
                    player.dashProxy.release();
                    SpiderDebug.log(
                        "ijk",
                        "dash switch deferred release complete"
                    );
                } catch (Throwable t) {
                    SpiderDebug.log(
                        "ijk",
                        "dash switch deferred release failed errorType=%s action=release-proxy",
                        t.getClass().getSimpleName()
                    );
                } finally {
                    scope.close();
                }
            }
        }
    }
}
