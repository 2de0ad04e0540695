package unnamed;

import android.os.Handler;

import androidx.media.VolumeProviderCompat;

/**
 * Remote volume of a session whose player plays on another device. The platform provider it
 * gives runs requests from controllers on the player's thread (handler f) against player g.
 */
public final class av2 extends VolumeProviderCompat {
    public final Handler f;
    public final PlayerHandle g;
    private RemoteVolumeProvider provider;

    public av2(PlayerHandle player, Handler handler, int volumeControl, int maxVolume, int currentVolume) {
        super(volumeControl, maxVolume, currentVolume);
        this.g = player;
        this.f = handler;
    }

    /** The platform provider for this volume, built once. */
    @Override
    public Object getVolumeProvider() {
        if (this.provider == null) {
            this.provider = new RemoteVolumeProvider(this, getVolumeControl(), getMaxVolume(), getCurrentVolume());
        }
        return this.provider;
    }
}
