package unnamed;

/**
 * A timeline: the windows a player can show and the periods of media they are made of.
 */
public abstract class ExpiryPolicy {
    public static final ExpiryPolicy EMPTY = Timeline.EMPTY;

    public abstract int getWindowCount();

    // Fills window with the window at that index and returns it.
    public abstract RenderConfig getWindow(int windowIndex, RenderConfig window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    // Fills period with the period at that index (with its ids when setIds) and returns it.
    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    // The index of the period with that uid, or -1.
    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    public final RenderConfig getWindow(int windowIndex, RenderConfig window) {
        return getWindow(windowIndex, window, 0L);
    }

    public Period getPeriodByUid(Object uid, Period period) {
        return getPeriod(getIndexOfPeriod(uid), period, true);
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
