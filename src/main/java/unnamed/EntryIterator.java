package unnamed;

import java.util.Iterator;

/**
 * Walks a linked entry map from start to end: forward by next links (kind 0) or backward by prev
 * links (any other kind). Entries removed during the walk are skipped.
 */
public final class EntryIterator extends RemovalListener implements Iterator {
    public final int kind;
    public LinkedEntry next;
    public LinkedEntry end;

    public EntryIterator(LinkedEntry start, LinkedEntry end, int kind) {
        this.kind = kind;
        this.next = start;
        this.end = end;
    }

    private LinkedEntry forward(LinkedEntry entry) {
        return this.kind == 0 ? entry.next : entry.prev;
    }

    private LinkedEntry backward(LinkedEntry entry) {
        return this.kind == 0 ? entry.prev : entry.next;
    }

    private LinkedEntry nextNode() {
        if (this.next == this.end || this.end == null) {
            return null;
        }
        return forward(this.next);
    }

    @Override
    public final void onRemoved(LinkedEntry entry) {
        if (this.end == entry && entry == this.next) {
            this.next = null;
            this.end = null;
        }
        if (this.end == entry) {
            this.end = backward(this.end);
        }
        if (this.next == entry) {
            this.next = nextNode();
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        LinkedEntry result = this.next;
        this.next = nextNode();
        return result;
    }
}
