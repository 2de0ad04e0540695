package unnamed;

import com.tornerix.android.tv.bean.CastVideo;

/** One cast to a DLNA renderer: the video sent and what runs once the renderer plays it. */
public final class RendererController {
    public final CastVideo video;
    public final Runnable listener;

    public RendererController(CastVideo video, Runnable listener) {
        this.video = video;
        this.listener = listener;
    }
}
