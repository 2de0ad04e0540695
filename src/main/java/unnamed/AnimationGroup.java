package unnamed;

import java.util.ArrayList;

/**
 * Animations run together; listener hears about the group as a whole, and running is true until
 * all of them have ended.
 */
public final class AnimationGroup {
    public final ArrayList animations = new ArrayList();
    public AnimationGroupListener listener;
    public boolean running;
}
