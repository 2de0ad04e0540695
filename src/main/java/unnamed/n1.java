package unnamed;

/**
 * Held as the value of a future that follows another one. When that one is done its state is
 * copied over, unless the owner was meanwhile completed another way.
 */
public final class n1 implements Runnable {
    public final BaseFuture owner;
    public final jb2 future;

    public n1(BaseFuture owner, jb2 future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public void run() {
        if (this.owner.value != this) {
            return;
        }
        Object state = BaseFuture.getFutureValue(this.future);
        if (BaseFuture.ATOMIC_HELPER.f(this.owner, this, state)) {
            BaseFuture.complete(this.owner);
        }
    }
}
