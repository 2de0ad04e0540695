/*
 * Delivers a load start or cancel, chosen by kind, to every listener the dispatcher holds when
 * run, each with the dispatcher's window index and period id.
 */
package unnamed;

/** Tells the listeners of a dispatcher that a load started (kind 0) or was cancelled (kind 1). */
public final class LoadEvent implements Runnable {
    public final LoadEventDispatcher dispatcher;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final int kind;

    public LoadEvent(LoadEventDispatcher dispatcher, LoadInfo loadInfo, LoadData loadData, int kind) {
        this.dispatcher = dispatcher;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object listener : dispatcher.listeners) {
            // kind is checked for each listener; any value other than 0 reports a cancel, so only
            // 0 means start.
            if (kind == 0) {
                ((MediaEventListener) listener).onLoadStarted(dispatcher.windowIndex, dispatcher.periodId, loadInfo, loadData);
            } else {
                ((MediaEventListener) listener).onLoadCanceled(dispatcher.windowIndex, dispatcher.periodId, loadInfo, loadData);
            }
        }
    }
}
