package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells every {@link MediaEventListener} of load events for one window and period. An event is a
 * task that calls the listeners of the dispatcher it was made with.
 */
public final class LoadEventDispatcher {
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final PeriodId periodId;

    public LoadEventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, PeriodId periodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }

    public void dispatch(Runnable event) {
        event.run();
    }

    public void loadCompleted(PeriodId periodId, LoadData loadData) {
        for (Object listener : listeners) {
            ((MediaEventListener) listener).onLoadCompleted(windowIndex, periodId, loadData);
        }
    }
}
