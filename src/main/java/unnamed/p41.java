package unnamed;

import android.content.Context;

/**
 * The parts of a player that pick its audio session id off the main thread (RunnableTask kind 9):
 * the application context e, the session id C kept on both threads, and the playback thread l,
 * which is told the new id through its poster n.
 */
public final class p41 {
    public final Context e;
    public final ValueBinder C;
    public final PlaybackThread l;

    public p41(Context e, ValueBinder C, PlaybackThread l) {
        this.e = e;
        this.C = C;
        this.l = l;
    }

    // The playback thread of the player: n posts to it.
    public static final class PlaybackThread {
        public final MainThreadPoster n;

        public PlaybackThread(MainThreadPoster n) {
            this.n = n;
        }
    }
}
