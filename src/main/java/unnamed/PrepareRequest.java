package unnamed;

/**
 * A prepare of the player asked for (DeferredTask kind 7): the item, where and how it starts, at
 * which speed and repeat mode, and the start and end bounds of the clip.
 */
public final class PrepareRequest {
    public final MediaItemHolder source;
    public final long position;
    public final boolean playWhenReady;
    public final float speed;
    public final int repeatMode;
    public final long startMs;
    public final long endMs;

    public PrepareRequest(MediaItemHolder source, long position, boolean playWhenReady, float speed, int repeatMode, long startMs, long endMs) {
        this.source = source;
        this.position = position;
        this.playWhenReady = playWhenReady;
        this.speed = speed;
        this.repeatMode = repeatMode;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
