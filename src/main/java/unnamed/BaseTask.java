package unnamed;

/**
 * Node of a job's list of handlers and children. A list is a chain through next that starts at
 * its head (a LiveTask).
 */
public class BaseTask {
    public BaseTask next;
    public boolean removed;
    // On a head: the kinds of element that may no longer be added.
    public int closedBits;

    /** Whether this node was removed from its list; a list head never is. */
    public boolean isLive() {
        return this.removed;
    }

    /** Closes the list this node heads for the kinds in bits, appending marker at its end. */
    public synchronized void close(BaseTask marker, int bits) {
        this.closedBits |= bits;
        BaseTask last = this;
        while (last.next != null) {
            last = last.next;
        }
        last.next = marker;
    }
}
