package unnamed;

/**
 * Answers the comparisons of a list diff (kind 7): the list sizes, and whether the old item at
 * one position and the new item at another are the same item or have the same contents. The store
 * field holds the cache a web view's resources are kept in.
 */
public final class CacheManager {
    public final int kind;
    public final DiffTask task;
    public Object store;

    public CacheManager(DiffTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    // Drops the cache kept in store; the next user opens it again (RunnableTask kind 20).
    public void refresh() {
        store = null;
    }

    public int oldSize() {
        return task.oldList.size();
    }

    public int newSize() {
        return task.newList.size();
    }

    // Two nulls match; otherwise the updater's item callback compares the two items.
    public boolean contentsMatch(int oldPosition, int newPosition) {
        Object oldItem = task.oldList.get(oldPosition);
        Object newItem = task.newList.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((ItemDiffCallback) task.host.executorHolder.callback).areContentsTheSame(oldItem, newItem);
        }
        return oldItem == null && newItem == null;
    }

    public boolean itemsMatch(int oldPosition, int newPosition) {
        Object oldItem = task.oldList.get(oldPosition);
        Object newItem = task.newList.get(newPosition);
        if (oldItem != null && newItem != null) {
            return ((ItemDiffCallback) task.host.executorHolder.callback).areItemsTheSame(oldItem, newItem);
        }
        return oldItem == null && newItem == null;
    }
}
