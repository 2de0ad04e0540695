package unnamed;

import android.util.SparseArray;

/**
 * Gathers the player's analytics events for its listeners: the event time of each event kind
 * reported last, handed out with the event flags in one onEvents call.
 */
public final class AnalyticsCollector {
    public final SparseArray<EventTime> eventTimes = new SparseArray<>();
}
