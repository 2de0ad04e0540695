package unnamed;

/**
 * The playback clock: the standalone clock, or the clock of the renderer that provides one.
 */
public final class PlaybackQueue {
    public RendererBase clockRenderer;
    public Object rendererClock;
    public boolean standaloneClockActive;
}
