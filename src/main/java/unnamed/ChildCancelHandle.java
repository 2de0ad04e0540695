package unnamed;

/**
 * Link from a parent job to a child: childCancelled reports a child's failure to the parent and
 * returns true when the parent takes care of it.
 */
public interface ChildCancelHandle {
    boolean childCancelled(Throwable cause);
}
