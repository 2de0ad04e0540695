/*
 * Playback-backed source whose prepare, stop and flush are each queued as a PlaybackAction on the
 * executor, with codes 0, 1 and 2. It holds an unbounded queue, a pending counter and an optional
 * player, and release tears these down before the base release.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public final class PlaybackSource extends BaseSource {
    public InputFormat format;
    public PlayerHandle player;
    public int pendingCount;
    public final LinkedBlockingQueue queue;

    public PlaybackSource(ClientContext audioDrivers, GlTaskExecutor backgroundExecutor) {
        super(backgroundExecutor);
        this.queue = new LinkedBlockingQueue(Integer.MAX_VALUE);
    }

    @Override // unnamed.BaseSource
    public final int getTrackType() {
        return 0;
    }

    @Override // unnamed.BaseSource
    public final void release() throws GlException {
        // The player is set to null and the base release runs only after the player's release
        // returns without error; a SetupException leaves as a GlException.
        this.queue.clear();
        this.pendingCount = 0;
        PlayerHandle player = this.player;
        if (player != null) {
            try {
                player.release();
            } catch (SetupException e) {
                throw GlException.from(e, -9223372036854775807L);
            }
        }
        this.player = null;
        super.release();
    }

    @Override // unnamed.BaseSource
    public final void prepare() {
        this.executor.submitTask(new PlaybackAction(this, 0), true);
    }

    @Override // unnamed.BaseSource
    public final void setFormat(InputFormat mediaFormat) {
        // A new format restarts the pending count from zero.
        this.pendingCount = 0;
        this.format = mediaFormat;
    }

    @Override // unnamed.BaseSource
    public final void flush() {
        this.executor.submitTask(new PlaybackAction(this, 2), true);
    }

    @Override // unnamed.BaseSource
    public final void stop() {
        this.executor.submitTask(new PlaybackAction(this, 1), true);
    }
}
