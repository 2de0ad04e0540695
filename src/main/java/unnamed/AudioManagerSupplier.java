/*
 * Looks up the system audio manager through the application context on every get call; nothing is
 * cached between calls.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** Supplies the system AudioManager of the application context (kind 0). */
public final class AudioManagerSupplier implements Supplier2 {
    public final Context context;
    public final int kind;

    public AudioManagerSupplier(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Asking the application context keeps the lookup off any activity passed in.
        return (AudioManager) this.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
