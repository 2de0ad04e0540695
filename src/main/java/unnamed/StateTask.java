package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Kind 0 starts listening for audio becoming noisy (headphones pulled), kind 1 stops; run on the
 * poster of the RequestHelper (kind 0) that owns the receiver.
 */
public final class StateTask implements Runnable {
    public final RequestHelper owner;
    public final int kind;

    public StateTask(RequestHelper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = (Context) owner.primary;
        EventDispatcher receiver = (EventDispatcher) owner.secondary;
        if (kind == 0) {
            context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        } else {
            context.unregisterReceiver(receiver);
        }
    }
}
