package unnamed;

import android.os.SystemClock;

/**
 * The karaoke scoring page: whether it is active, the note event parsed for it (pageToken tells a
 * current parse from a stale one), the page built from that event, the latest measurement, and
 * when the page gives up waiting. onChange is told whenever the page changes.
 */
public final class PageModel {
    // How long a started page waits for its first measurement.
    public static final long TIMEOUT_MS = 15000L;

    public interface Handler {
        // True when the handler took the model over (then the model is not consumed).
        boolean handle(PageModel model);
    }

    public boolean active;
    public boolean consumed;
    public Handler handler;
    public boolean loading;
    public int pageToken;
    public ResultEvent event;
    public PageState page;
    public Object pending;
    public long deadline = -9223372036854775807L;
    public PageData data;
    public boolean loaded;
    public boolean started;
    // The microphone stopped (recording failed).
    public boolean stopped;
    public Runnable onChange;

    // The state a new page starts in: no measurement yet.
    public static PageData defaultState() {
        return new PageData(0L, 0.0, 0.0, 0.0);
    }

    /** The time (elapsed realtime) at which a page started now, plus extraMs, stops waiting. */
    public static long timeoutAt(long extraMs) {
        return SystemClock.elapsedRealtime() + TIMEOUT_MS + extraMs;
    }

    public void start() {
        started = true;
        update();
    }

    // Tells onChange that the page changed.
    public void update() {
        if (onChange != null) {
            onChange.run();
        }
    }

    // A new measurement arrived: the page is drawn again from it.
    public void refresh() {
        loaded = data != null;
        update();
    }

    // Ends the page; a parse still running is dropped by the new token.
    public void reset() {
        pageToken++;
        active = false;
        started = false;
        loading = false;
        event = null;
        page = null;
        pending = null;
        data = null;
        loaded = false;
        deadline = -9223372036854775807L;
        update();
    }
}
