/*
 * Reports discarded upstream load data to each listener of a dispatcher, along with the
 * dispatcher's window index and period id.
 */
package unnamed;

/** Tells the listeners of a dispatcher that loaded data was discarded upstream. */
public final class UpstreamDiscardedEvent implements Runnable {
    public final LoadEventDispatcher dispatcher;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final int count;

    public UpstreamDiscardedEvent(LoadEventDispatcher dispatcher, LoadInfo loadInfo, LoadData loadData, int count) {
        this.dispatcher = dispatcher;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.count = count;
    }

    @Override
    public void run() {
        // Each listener must be a MediaEventListener; any other type throws ClassCastException,
        // and the listeners after it are not told.
        for (Object listener : dispatcher.listeners) {
            ((MediaEventListener) listener).onUpstreamDiscarded(dispatcher.windowIndex, dispatcher.periodId, loadInfo, loadData, count);
        }
    }
}
