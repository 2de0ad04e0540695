package unnamed;

/**
 * Runs on the player thread after the holder (kind 0) or the texture (kind 1) changed size: the
 * current surface is handed over again with its new size.
 */
public final class SurfaceResizeTask implements Runnable {
    public final VideoSurfaceListener listener;
    public final int width;
    public final int height;
    public final int kind;

    public SurfaceResizeTask(VideoSurfaceListener listener, int width, int height, int kind) {
        this.listener = listener;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoView view = this.listener.videoView;
        view.updateSurface(view.surface, this.width, this.height);
    }
}
