package unnamed;

import android.media.AudioDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * The audio output as the player last saw it (media3's capabilities receiver): context, audio
 * attributes (an AudioConfig), the routed device and what that route can play; a new route is
 * handed to listener when it differs. Also the state of a filtered list (filter text, all entries,
 * the shown ones) and of a pathway manager.
 */
public final class AudioOutputState {
    public Object context;
    public Object config;
    public AudioDeviceInfo device;
    public int routeFlags = AudioRouteFactory.DEFAULT_OPTIONS;
    public AudioRouteFactory route;
    public Consumer listener;
    public Object manager;
    public String filter = "";
    public final List entries = new ArrayList();
    public final List shown = new ArrayList();

    public int getRouteFlags() {
        return routeFlags;
    }

    // Keeps the new route and tells the listener, unless it plays the same as the last one.
    public void applyRoute(AudioRouteFactory newRoute) {
        if (route != null && route.maxChannelCount == newRoute.maxChannelCount
                && java.util.Arrays.equals(route.encodings, newRoute.encodings)) {
            return;
        }
        route = newRoute;
        if (listener != null) {
            listener.accept(newRoute);
        }
    }

    // Shows the entries whose text holds the filter, ignoring case; an empty filter shows all.
    public void applyFilter() {
        shown.clear();
        String key = filter.toLowerCase(Locale.ROOT);
        for (Object entry : entries) {
            if (key.isEmpty() || String.valueOf(entry).toLowerCase(Locale.ROOT).contains(key)) {
                shown.add(entry);
            }
        }
    }
}
