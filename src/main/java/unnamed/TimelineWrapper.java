package unnamed;

/**
 * Shows the wrapped timeline as a placeholder: kind 0 marks every window and period as a
 * placeholder until the real source info replaces it.
 */
public final class TimelineWrapper extends ForwardingTimeline {
    public final int kind;

    public TimelineWrapper(ExpiryPolicy timeline, int kind) {
        super(timeline);
        this.kind = kind;
    }

    @Override
    public RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionProjectionUs) {
        super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        if (kind == 0) {
            window.isPlaceholder = true;
        }
        return window;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        super.getPeriod(periodIndex, period, setIds);
        if (kind == 0) {
            period.isPlaceholder = true;
        }
        return period;
    }
}
