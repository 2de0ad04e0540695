package unnamed;

import androidx.media3.common.Timeline;

/**
 * A player that reads positions from its timeline: timing is the window it reuses for that.
 */
public abstract class RenderSource {
    public final Timeline.Window timing = new Timeline.Window();
}
