/*
 * Receives Android audio routing changes and, only while the host's listener field is non-null,
 * hands the host and router to a DispatchTask3 on the background executor, off the calling thread.
 */
package unnamed;

import android.media.AudioRouting;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {

    public final AudioRouteListener host;

    public RoutingChangeListener(AudioRouteListener host) {
        this.host = host;
    }

    @Override
    public final void onRoutingChanged(AudioRouting router) {
        AudioRouteListener host = this.host;
        if ((RoutingChangeListener) host.listener == null) {
            return;
        }
        PlaybackUtils2.getBackgroundExecutor().execute(new DispatchTask3(host, router, 13));
    }
}
