package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends events to listeners on the thread of a poster; getDefault is the app's event bus.
 */
public final class EventDispatcher {
    public final Object owner;
    public final MainThreadPoster poster;
    public final Object listeners;
    // Told the video size (DispatchRunnable3 kind 5).
    public VideoSizeListener listener;

    public EventDispatcher(Object owner, MainThreadPoster poster, Object listeners) {
        this.owner = owner;
        this.poster = poster;
        this.listeners = listeners;
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
