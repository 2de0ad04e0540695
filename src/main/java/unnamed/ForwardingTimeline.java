/*
 * Answers the window and period queries shown here by returning exactly what the held object
 * returns, including the window and period it fills, so a subclass overrides only the answers it
 * alters.
 */
package unnamed;

/**
 * A timeline that answers every call from the wrapped timeline; subclasses change what they need.
 */
public abstract class ForwardingTimeline extends Timeline {
    /**
     * Set once in the constructor and never checked, so a null argument fails at the first query.
     */
    public final ExpiryPolicy timeline;

    public ForwardingTimeline(ExpiryPolicy timeline) {
        this.timeline = timeline;
    }

    @Override
    public int getWindowCount() {
        return timeline.getWindowCount();
    }

    @Override
    public RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionProjectionUs) {
        return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public int getPeriodCount() {
        return timeline.getPeriodCount();
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        return timeline.getPeriod(periodIndex, period, setIds);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return timeline.getIndexOfPeriod(uid);
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return timeline.getUidOfPeriod(periodIndex);
    }
}
