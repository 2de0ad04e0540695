package unnamed;

/**
 * A value kept on two threads: the worker thread changes workerValue, and each change reaches
 * mainValue through a ValueUpdateTask posted to the main thread, where listener hears of it.
 */
public final class ValueBinder {
    public interface Listener {
        void onChanged(Object oldValue, Object newValue);
    }

    public final MainThreadPoster mainPoster;
    public final MainThreadPoster workerPoster;
    public final Listener listener;
    public Object mainValue;
    public Object workerValue;

    public ValueBinder(MainThreadPoster mainPoster, MainThreadPoster workerPoster, Object initial, Listener listener) {
        this.mainPoster = mainPoster;
        this.workerPoster = workerPoster;
        this.listener = listener;
        this.mainValue = initial;
        this.workerValue = initial;
    }
}
