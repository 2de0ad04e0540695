/*
 * Forwards launch to whatever operation the shared reference holds at call time, so the delegate
 * may be set after construction. Launching while the reference is still null goes to Logger2.fail
 * instead.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FragmentCallbackAdapter extends FragmentOperation {
    public final AtomicReference delegate;

    public FragmentCallbackAdapter(final AtomicReference delegate) {
        this.delegate = delegate;
    }

    @Override
    public void launch(final Object o) {
        final FragmentOperation operation = (FragmentOperation)this.delegate.get();
        if (operation != null) {
            operation.launch(o);
        }
        else {
            Logger2.fail("Operation cannot be started before fragment is in created state");
        }
    }
}
