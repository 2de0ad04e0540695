package unnamed;

import java.lang.ref.WeakReference;

/**
 * The session side of player commands: the player it drives (weakly held), the surface the video
 * goes to, and the presenter of its loader thread.
 */
public final class CommandFactory {
    public WeakReference playerRef;
    public Object videoOutput;
    public DataPresenter presenter;
}
