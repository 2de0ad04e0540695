package unnamed;

public final class DeferredTask2 implements Runnable {
    public final int id;
    public final TaskOwner owner;
    public final PlaybackController target;

    public DeferredTask2(TaskOwner owner, PlaybackController target, int id) {
        this.id = id;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        // Id 0 stores the controller, attaches it if the owner is ready, then adds an id 1 task as
        // listener. Any other id releases target only when the owner's future was cancelled.
        switch (id) {
            case 0: {
                TaskOwner owner = this.owner;
                PlaybackController target = this.target;
                owner.controller = target;
                if (owner.ready) {
                    owner.attach(target);
                }
                Runnable next = new DeferredTask2(owner, target, 1);
                owner.addListener(next, new TaskCallback(owner, 1));
                return;
            }
            default: {
                BaseFuture holder = this.owner;
                PlaybackController target = this.target;
                if (holder.value instanceof Cancellation) {
                    target.release();
                }
                return;
            }
        }
    }
}
