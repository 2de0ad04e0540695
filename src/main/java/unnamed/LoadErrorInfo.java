package unnamed;

import java.util.ArrayDeque;

/**
 * A queue holding at most maxSize elements: adding to a full queue drops the oldest one first.
 */
public class LoadErrorInfo extends ArrayDeque {
    public final int maxSize;

    public LoadErrorInfo(int maxSize, int initialCapacity) {
        super(initialCapacity);
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(Object element) {
        if (maxSize == 0) {
            return true;
        }
        if (size() == maxSize) {
            poll();
        }
        return super.add(element);
    }
}
