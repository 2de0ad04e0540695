package unnamed;

import java.util.Objects;

/**
 * Answers the comparisons of a list diff (kind 7): the list sizes, and whether the old item at
 * one position and the new item at another are equal. The store field holds the cache a web view's
 * resources are kept in.
 */
public final class CacheManager {
    public final int kind;
    public final DiffTask task;
    public Object store;

    public CacheManager(DiffTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    public int oldSize() {
        return task.oldList.size();
    }

    public int newSize() {
        return task.newList.size();
    }

    public boolean contentsMatch(int oldPosition, int newPosition) {
        return itemsMatch(oldPosition, newPosition);
    }

    public boolean itemsMatch(int oldPosition, int newPosition) {
        return Objects.equals(task.oldList.get(oldPosition), task.newList.get(newPosition));
    }
}
