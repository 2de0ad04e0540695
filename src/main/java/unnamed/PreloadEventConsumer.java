/*
 * Reacts to preload task events, with kind choosing the reaction. Kind 0 marks the task completed,
 * kind 1 records how long preparation took and logs it, and any other kind only checks that the
 * event is not null. The one-argument constructor gives kind 0.
 */
package unnamed;

import android.os.SystemClock;

public final class PreloadEventConsumer implements ValueConsumer {
    public final int kind;
    public final ChunkLoader loader;

    public PreloadEventConsumer(ChunkLoader chunkLoader) {
        this.kind = 0;
        this.loader = chunkLoader;
    }

    public PreloadEventConsumer(ChunkLoader chunkLoader, Object obj, int kind) {
        this.kind = kind;
        this.loader = chunkLoader;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                PreloadTaskEvent event = (PreloadTaskEvent) obj;
                Object owner = this.loader.state.value;
                event.task.finish(PreloadStatus.COMPLETED, "completed", null);
                return;
            }
            case 1: {
                PreloadTaskEvent event = (PreloadTaskEvent) obj;
                Object owner = this.loader.state.value;
                long session = event.task.session.getId();
                PreloadTask task = event.task;
                // If prepareStartMs is -9223372036854775807, prepareMs takes that same value.
                // Otherwise it is the time elapsed since the start, never negative; for example, a
                // start of 1000 and a current time of 1500 give 500.
                task.prepareMs = task.prepareStartMs == -9223372036854775807L ? -9223372036854775807L : Math.max(0L, SystemClock.elapsedRealtime() - event.task.prepareStartMs);
                // Logs only for positive session ids. cacheBytesAdded is the cached bytes now
                // minus those at the start, floored at 0, and it is 0 in that same start case.
                if (session > 0) {
                    PreloadLog.logEvent("exo-preload", event.task.logId, "event=helper-prepared session=%d generation=%d prepareMs=%d cacheBytesAdded=%d", Long.valueOf(session), event.task.generation, event.task.prepareMs, Long.valueOf(event.task.prepareStartMs == -9223372036854775807L ? 0L : Math.max(0L, CacheStats.getInstance().getCachedBytes() - event.task.cacheBytesAtStart)));
                }
                return;
            }
            default: {
                PreloadTaskEvent event = (PreloadTaskEvent) obj;
                Object owner = this.loader.state.value;
                // Throws NullPointerException on a null event.
                event.getClass();
                return;
            }
        }
    }
}
