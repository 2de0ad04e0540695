package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends events to listeners on the thread of a poster; getDefault is the app's event bus. As a
 * receiver (RequestHelper kind 0) it tells its Settings listeners that audio became noisy.
 */
public final class EventDispatcher extends BroadcastReceiver {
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

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && listeners instanceof Settings) {
            poster.post(((Settings) listeners)::onAudioBecomingNoisy);
        }
    }
}
