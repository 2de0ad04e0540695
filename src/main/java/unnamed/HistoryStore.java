package unnamed;

import com.tornerix.android.tv.bean.History;

/**
 * The history of what the media session plays: saving stores it as the newest record, reset
 * forgets it (null) or takes another.
 */
public final class HistoryStore {
    public static final HistoryStore INSTANCE = new HistoryStore();
    public History current;

    public synchronized void saveHistory(History history) {
        current = history;
        if (history != null) history.save();
    }

    public synchronized void reset(History history) {
        current = history;
    }
}
