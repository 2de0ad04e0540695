package unnamed;

import com.tornerix.android.tv.App;

import java.util.function.Consumer;

/**
 * Finishes a record change of a list screen on the main thread: the record the change returned
 * goes to the list (which drops it), then what follows runs.
 */
public final class ItemWorker {
    public final Consumer<Object> list;

    public ItemWorker(Consumer<Object> list) {
        this.list = list;
    }

    public void submit(Object item, Runnable then) {
        App.post(() -> {
            list.accept(item);
            if (then != null) then.run();
        });
    }
}
