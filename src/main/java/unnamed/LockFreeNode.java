/*
 * Node of a doubly linked lock-free list whose next and prev links live in volatile fields read
 * and swapped through Unsafe offsets. remove() unlinks a node by finding its nearest live
 * predecessor and successor and linking them to each other, restarting when a concurrent change
 * touches either side. Subclasses decide through isRemoved whether a node counts as removed, which
 * remove uses to skip neighbours.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class LockFreeNode {
    public static final long NEXT_OFFSET;
    public static final long PREV_OFFSET;
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    /**
     * The argument becomes the initial prev link; next starts null.
     */
    public LockFreeNode(CancelCause cancelFutureOnCancellation) {
        this._prev$volatile = cancelFutureOnCancellation;
    }

    public abstract boolean isRemoved();

    public final void remove() {
        Unsafe unsafe = UnsafeAccess.UNSAFE;
        long nextOffset = NEXT_OFFSET;
        Object object = unsafe.getObjectVolatile(this, nextOffset);
        CompatHelper sentinel = ListSymbols.SENTINEL;
        // A next link that is null or the sentinel means there is no successor, so remove returns
        // without unlinking.
        LockFreeNode nextNode = object == sentinel ? null : (LockFreeNode) object;
        if (nextNode == null) {
            return;
        }
        Loop2:
        while (true) {
            Unsafe unsafeRemove = UnsafeAccess.UNSAFE;
            long prevOffset = PREV_OFFSET;
            // skip removed predecessors
            LockFreeNode prevNode = (LockFreeNode) unsafeRemove.getObjectVolatile(this, prevOffset);
            // Follows prev links past removed nodes; null means the start of the list was reached.
            while (prevNode != null && prevNode.isRemoved()) {
                prevNode = (LockFreeNode) UnsafeAccess.UNSAFE.getObjectVolatile(prevNode, prevOffset);
            }
            Object object2 = UnsafeAccess.UNSAFE.getObjectVolatile(this, nextOffset);
            LockFreeNode successor = object2 == sentinel ? null : (LockFreeNode) object2;
            successor.getClass();
            // skip removed successors, stopping at the last node
            LockFreeNode resolved = successor;
            // Stops at a removed node that has no successor, so resolved is never null.
            while (resolved.isRemoved()) {
                Object object3 = UnsafeAccess.UNSAFE.getObjectVolatile(resolved, nextOffset);
                LockFreeNode obj = object3 == sentinel ? null : (LockFreeNode) object3;
                if (obj == null) break;
                resolved = obj;
            }
            LockFreeNode newPrev = prevNode;
            while (true) {
                Object prevObject = UnsafeAccess.UNSAFE.getObjectVolatile(resolved, prevOffset);
                // If the successor has no prev link it stays null; otherwise it is set to the live
                // predecessor.
                LockFreeNode candidate = prevObject == null ? (LockFreeNode) null : newPrev;
                do {
                    Unsafe unsafeCas = UnsafeAccess.UNSAFE;
                    // Once the CAS succeeds, the predecessor's next is pointed at the successor;
                    // if either end turned out removed meanwhile, the search restarts from
                    // scratch.
                    if (unsafeCas.compareAndSwapObject(resolved, PREV_OFFSET, prevObject, candidate)) {
                        if (newPrev != null) {
                            unsafeCas.putObjectVolatile(newPrev, NEXT_OFFSET, resolved);
                        }
                        if (resolved.isRemoved()) {
                            Object object4 = unsafeCas.getObjectVolatile(resolved, nextOffset);
                            LockFreeNode nextAgain = object4 == sentinel ? null : (LockFreeNode) object4;
                            if (nextAgain != null) continue Loop2;
                        }
                        if (newPrev != null && newPrev.isRemoved()) continue Loop2;
                        break Loop2;
                    }
                } while (UnsafeAccess.UNSAFE.getObjectVolatile(resolved, PREV_OFFSET) == prevObject);
            }
        }
    }

    static {
        // Offsets are resolved once at class load; rethrow passes checked exceptions such as
        // NoSuchFieldException through without declaring them.
        try {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            NEXT_OFFSET = unsafe.objectFieldOffset(LockFreeNode.class.getDeclaredField("_next$volatile"));
            PREV_OFFSET = unsafe.objectFieldOffset(LockFreeNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
