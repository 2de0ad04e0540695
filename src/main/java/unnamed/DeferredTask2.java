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
        // Id 0 stores the controller, attaches it if the owner is ready, then posts an id 1 task.
        // Any other id unbinds target only while the state is AttachedState.
        switch (id) {
            case 0: {
                TaskOwner owner = this.owner;
                PlaybackController target = this.target;
                owner.controller = target;
                if (owner.ready) {
                    owner.attach(target);
                }
                Runnable next = new DeferredTask2(owner, target, 1);
                owner.post(next, new TaskCallback(owner, 1));
                return;
            }
            default: {
                OwnerHolder holder = this.owner;
                PlaybackController target = this.target;
                if (holder.state instanceof AttachedState) {
                    target.unbind();
                }
                return;
            }
        }
    }
}
