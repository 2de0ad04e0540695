package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * An analytics event for each listener; kind picks it (2: the player was released). eventTime is
 * set by AnalyticsDispatcher.send.
 */
public final class AnalyticsEvent implements ListenerSet.Event<AnalyticsListener> {
    public final int kind;
    public AnalyticsListener.EventTime eventTime;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(AnalyticsListener listener) {
        if (kind == 2) {
            listener.onPlayerReleased(eventTime);
        }
    }
}
