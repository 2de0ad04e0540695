/*
 * Holds one search session's state: the query, search options, key sets, counters, flags and two
 * result slots. setQuery resets all of this for a new query. createSource builds a search task
 * from the context's source and the current options, and createRequest turns a clock reading into
 * a position relative to offsetUs.
 */
package unnamed;

import java.util.HashSet;

public final class SessionState {
    public final SettingsPresenter context;
    public final HashSet keys;
    public final HashSet seenKeys;
    public final HashSet blockedKeys;

    public String query;
    public SearchOptions options;
    public int pendingCount;
    public SearchTask secondResult;
    public long offsetUs;
    public boolean initialized;
    public boolean paused;
    public boolean cancelled;
    public boolean finished;
    public SearchTask firstResult;

    public SessionState(SettingsPresenter context) {
        this.context = context;
        keys = new HashSet<>();
        seenKeys = new HashSet<>();
        blockedKeys = new HashSet<>();
        query = "";
        options = SearchOptions.empty();
    }

    public final synchronized void setQuery(String query) {
        // Null becomes empty. A repeated non-empty query returns without resetting, while an empty
        // one always resets.
        String cleanQuery = query == null ? "" : query.trim();
        if (!cleanQuery.isEmpty() && cleanQuery.equals(this.query)) {
            return;
        }
        this.query = cleanQuery;
        keys.clear();
        seenKeys.clear();
        blockedKeys.clear();
        pendingCount = 0;
        secondResult = null;
        options = SearchOptions.empty();
        offsetUs = 0L;
        initialized = true;
        paused = false;
        cancelled = false;

        finished = false;
        firstResult = null;
    }

    public final SearchTask createSource(SourceSession sourceSession) {
        return BaseHandlerSource.create(
                ((SearchConfig) context.source),
                sourceSession.key,
                sourceSession.type,
                sourceSession.api,
                options
        );
    }

    public final SearchRequest createRequest(SourceSession sourceSession, long nowUs) {
        long mediaStartOffsetUs = offsetUs;
        long positionUs = 0L;
        // The position counts from offsetUs only when that offset is positive and already reached:
        // offset 2_000_000 and now 5_000_000 give 3_000_000; otherwise it is 0.
        if (mediaStartOffsetUs > 0L && nowUs >= mediaStartOffsetUs) {
            positionUs = nowUs - mediaStartOffsetUs;
        }
        return new SearchRequest(sourceSession.name, positionUs, sourceSession.order);
    }
}
