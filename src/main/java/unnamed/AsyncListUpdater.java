/*
 * Holds the current list and turns each new list into change events. submitList counts every call
 * in generation and does nothing but run the callback when the same list instance comes back. It
 * reports the first list as one insertion and otherwise hands old list, new list and that count to
 * a DiffTask on a two-thread pool. All instances share that pool, which the constructor creates
 * once.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncListUpdater {
    public static final MainThreadExecutor EMPTY_CONFIG = new MainThreadExecutor(0);
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public int generation;
    public List currentList;
    public List readOnlyList = Collections.EMPTY_LIST;
    public final TypedWrapper diffHandler;
    public final CommentHeader executorHolder;
    public final MainThreadExecutor defaultConfig;


    public AsyncListUpdater(LiveValue diffCallback, ItemDiffCallback itemCallback) {
        TypedWrapper wr = new TypedWrapper(diffCallback, 2);
        ExecutorService service;
        // The lock makes concurrent constructors create at most one pool, and later instances
        // reuse it.
        synchronized (DiffExecutors.lock) {
            if (DiffExecutors.sharedExecutor == null) {
                DiffExecutors.sharedExecutor = Executors.newFixedThreadPool(2);
            }
            service = DiffExecutors.sharedExecutor;
        }
        CommentHeader wrappedExecutor = new CommentHeader(service, itemCallback, 5);
        this.diffHandler = wr;
        this.executorHolder = wrappedExecutor;
        this.defaultConfig = EMPTY_CONFIG;
    }

    public final void notifyListeners(Runnable runnable) {
        Iterator it = this.listeners.iterator();
        if (it.hasNext()) {
            throw ValueObject.castFailure(it);
        }
        // A null callback is allowed and simply skipped.
        if (runnable != null) {
            runnable.run();
        }
    }

    public final void submitList(List list, Runnable runnable) {
        // The count goes up even when the call returns early below, and the value i passed to
        // DiffTask marks this particular submission.
        int i = this.generation + 1;
        this.generation = i;
        List list2 = this.currentList;
        // This compares references, not contents, so an equal but distinct list still goes through
        // the diff path; a null list with no current list also returns here.
        if (list == list2) {
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        // The first list needs no diff: it is inserted as one range, e.g. 5 items give
        // onInserted(0, 5).
        if (list2 == null) {
            this.currentList = list;
            // readOnlyList is an unmodifiable view over the list the caller passed in, not a copy.
            this.readOnlyList = Collections.unmodifiableList(list);
            int size = list.size();
            this.diffHandler.onInserted(0, size);
            notifyListeners(runnable);
            return;
        }
        ((Executor) this.executorHolder.executor).execute(new DiffTask(this, list2, list, i, runnable));
    }
}
