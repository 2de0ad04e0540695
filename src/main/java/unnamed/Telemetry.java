package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's playback telemetry: the listeners its events are handed to.
 */
public final class Telemetry {
    public static final Telemetry instance = new Telemetry();
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
}
