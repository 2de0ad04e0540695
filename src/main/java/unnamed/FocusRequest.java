package unnamed;

import android.media.AudioFocusRequest;
import android.os.Handler;

/**
 * An audio focus request: the focus gain asked for, the listener told of changes (on handler),
 * the attributes of the played audio and whether playback pauses instead of ducking.
 */
public final class FocusRequest {
    public final int focusGain;
    public final AudioFocusListener listener;
    public final Handler handler;
    public final AudioConfig attributes;
    public final boolean pauseWhenDucked;
    public final boolean acceptsDelayedFocus;
    // The platform request (API 26+), made on the first request and reused to abandon focus.
    public AudioFocusRequest platformRequest;

    public FocusRequest(int focusGain, AudioFocusListener listener, Handler handler, AudioConfig attributes, boolean pauseWhenDucked, boolean acceptsDelayedFocus) {
        this.focusGain = focusGain;
        this.listener = listener;
        this.handler = handler;
        this.attributes = attributes;
        this.pauseWhenDucked = pauseWhenDucked;
        this.acceptsDelayedFocus = acceptsDelayedFocus;
    }
}
