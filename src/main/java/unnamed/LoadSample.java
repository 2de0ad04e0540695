package unnamed;

/** One load-speed sample: its source, its speed in bytes per second and the bytes it covered. */
public final class LoadSample {
    public final LoadKind kind;
    public final long speed;
    public final long bytes;

    public LoadSample(LoadKind kind, long speed, long bytes) {
        this.kind = kind;
        this.speed = speed;
        this.bytes = bytes;
    }
}
