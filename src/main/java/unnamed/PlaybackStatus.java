package unnamed;

/**
 * The playback state a buffer plan is made from: whether playback is ready and seekable, the
 * buffer path, its capacity (bytes), the position (ms, -1 unknown), the media's pressure level if
 * known, and whether the position moved on steadily or memory is under pressure.
 */
public final class PlaybackStatus {
    public final boolean ready;
    public final boolean seekable;
    public final PathKind path;
    public final long capacity;
    public final long position;
    public final boolean hasLevel;
    public final PressureLevel level;
    public final boolean stable;
    public final boolean pressured;

    public PlaybackStatus(boolean ready, boolean seekable, PathKind path, long capacity, long position, PressureLevel level, boolean stable, boolean pressured) {
        this.ready = ready;
        this.seekable = seekable;
        this.path = path == null ? PathKind.AUTOMATIC : path;
        this.capacity = capacity;
        this.position = position;
        this.hasLevel = level != null;
        this.level = level == null ? PressureLevel.UNKNOWN : level;
        this.stable = stable;
        this.pressured = pressured;
    }
}
