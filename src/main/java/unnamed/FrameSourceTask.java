package unnamed;

/** GL-thread work for a {@link SurfaceFrameSource}; kind 3 takes in a newly available frame. */
public final class FrameSourceTask implements ThrowingRunnable {
    public final SurfaceFrameSource owner;
    public final int kind;

    public FrameSourceTask(SurfaceFrameSource owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() throws GlException {
        this.owner.onFrameAvailable();
    }
}
