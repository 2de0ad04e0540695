package unnamed;

/**
 * Tells the listeners of a dispatcher that the format read downstream changed. kind 2 is the
 * downstream format change.
 */
public final class FormatChangedEvent implements Runnable {
    public final LoadEventDispatcher dispatcher;
    public final LoadData loadData;
    public final int kind;

    public FormatChangedEvent(LoadEventDispatcher dispatcher, LoadData loadData, int kind) {
        this.dispatcher = dispatcher;
        this.loadData = loadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object listener : dispatcher.listeners) {
            ((MediaEventListener) listener).onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.periodId, loadData);
        }
    }
}
