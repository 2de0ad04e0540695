/*
 * Shared singleton handle with no state: dispose does nothing, childCancelled returns false for
 * any cause, and toString gives a fixed name.
 */
package unnamed;

public final class NonDisposableHandle implements TimeoutHandle, ChildCancelHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
