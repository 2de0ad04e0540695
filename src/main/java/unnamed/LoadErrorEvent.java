/*
 * Delivers one load failure to every listener the dispatcher holds when run, each with the
 * dispatcher's window index and period id, the load's info, the error and whether it was
 * cancelled.
 */
package unnamed;

import java.io.IOException;

/** Tells the listeners of a dispatcher that a load failed. */
public final class LoadErrorEvent implements Runnable {
    public final LoadEventDispatcher dispatcher;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorEvent(LoadEventDispatcher dispatcher, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        this.dispatcher = dispatcher;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void run() {
        // Each listener is cast to MediaEventListener, so any other type in the list throws
        // ClassCastException.
        for (Object listener : dispatcher.listeners) {
            ((MediaEventListener) listener).onLoadError(dispatcher.windowIndex, dispatcher.periodId, loadInfo, loadData, error, wasCanceled);
        }
    }
}
