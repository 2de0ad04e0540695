/*
 * Applies a newly loaded PagedSource to the shared Emitter, but only while the Emitter's request
 * token still equals this task's token. It then swaps in the source, clears cached entries, resets
 * the engine and any attached view, and reports through onLoaded.
 */
package unnamed;

import androidx.media3.ui.danmaku.DanmakuView;

public final class DanmakuLoadTask implements Runnable {
    public final Emitter host;
    public final int token;
    public final PagedSource data;
    public final long timeMs;

    public DanmakuLoadTask(Emitter host, int token, PagedSource data, long timeMs) {
        this.host = host;
        this.token = token;
        this.data = data;
        this.timeMs = timeMs;
    }

    @Override
    public final void run() {
        Emitter engine = host;
        PagedSource data = this.data;
        // A newer request has replaced this one
        if (engine.requestToken.get() != token) {
            return;
        }
        engine.pagedSource = data;
        engine.maxDurationMs = 60000;
        engine.pageCount = data.getPageCount();
        engine.cache.clear();
        engine.entries = new DanmakuEntry[0];
        engine.reset();

        DanmakuView view = engine.danmakuView;
        if (view != null) {
            view.e();
        }

        int startIndex = engine.indexOf(timeMs);
        engine.firstIndex = startIndex;
        // firstIndex is the index for timeMs and lastIndex one below it (e.g. 5 and 4), so the
        // loaded range starts out empty.
        engine.lastIndex = startIndex - 1;

        engine.onLoaded(token);
    }
}
