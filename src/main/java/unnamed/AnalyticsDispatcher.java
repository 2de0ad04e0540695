package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

/**
 * The player's analytics collector, opened up for the events the app sends itself: the event time
 * of the current media period, and sending an AnalyticsEvent under an event id.
 */
public class AnalyticsDispatcher extends DefaultAnalyticsCollector {

    public AnalyticsDispatcher(Clock clock) {
        super(clock);
    }

    public AnalyticsListener.EventTime currentEventTime() {
        return generateCurrentPlayerMediaPeriodEventTime();
    }

    // The event is told its time, then sent to every listener.
    public void send(AnalyticsListener.EventTime eventTime, int eventId, AnalyticsEvent event) {
        event.eventTime = eventTime;
        sendEvent(eventTime, eventId, event);
    }
}
