/*
 * Every kind other than 0 takes the adjust path, not only kind 1. Before acting, run() checks
 * which device-volume commands the player offers and prefers the variant that takes flags, so
 * VOLUME_FLAG_SHOW_UI can show the system volume UI. If the flagged variant is missing, it falls
 * back to the plain call. The three fields are set once in the constructor and only read by run(),
 * so the object carries nothing between runs.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import android.media.AudioManager;

/**
 * A volume request from a remote controller, run on the player's thread. Kind 0 sets the device
 * volume to value; kind 1 adjusts it in the AudioManager direction value. Requests the player has
 * no command for are dropped.
 */
public final class zu2 implements Runnable {
    public final PlayerHandle player;
    /**
     * For kind 0 this is an absolute device volume; for any other kind it is an AudioManager
     * ADJUST_ direction.
     */
    public final int value;
    public final int kind;

    public zu2(PlayerHandle player, int value, int kind) {
        this.player = player;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlayerHandle p = this.player;
        if (this.kind == 0) {
            // The flagged command is checked first. If neither set command is available, the
            // volume is left unchanged.
            if (p.isCommandAvailable(Player.COMMAND_SET_DEVICE_VOLUME_WITH_FLAGS)) {
                p.setDeviceVolume(this.value, C.VOLUME_FLAG_SHOW_UI);
            } else if (p.isCommandAvailable(Player.COMMAND_SET_DEVICE_VOLUME)) {
                p.setDeviceVolume(this.value);
            }
            // This return keeps a set request from also falling into the adjust switch below.
            return;
        }
        // Read once, so every branch of the switch picks the same variant.
        boolean withFlags = p.isCommandAvailable(Player.COMMAND_ADJUST_DEVICE_VOLUME_WITH_FLAGS);
        // With neither adjust command available, the request is dropped before its direction is
        // looked at.
        if (!withFlags && !p.isCommandAvailable(Player.COMMAND_ADJUST_DEVICE_VOLUME)) {
            return;
        }
        switch (this.value) {
            case AudioManager.ADJUST_RAISE:
                if (withFlags) {
                    p.increaseDeviceVolume(C.VOLUME_FLAG_SHOW_UI);
                } else {
                    p.increaseDeviceVolume();
                }
                return;
            case AudioManager.ADJUST_LOWER:
                if (withFlags) {
                    p.decreaseDeviceVolume(C.VOLUME_FLAG_SHOW_UI);
                } else {
                    p.decreaseDeviceVolume();
                }
                return;
            case AudioManager.ADJUST_MUTE:
            case AudioManager.ADJUST_UNMUTE:
            case AudioManager.ADJUST_TOGGLE_MUTE:
                // ADJUST_MUTE gives true and ADJUST_UNMUTE gives false. ADJUST_TOGGLE_MUTE gives
                // the opposite of isDeviceMuted(), so a device that is muted now is unmuted.
                boolean muted = this.value == AudioManager.ADJUST_MUTE
                        || (this.value == AudioManager.ADJUST_TOGGLE_MUTE && !p.isDeviceMuted());
                if (withFlags) {
                    p.setDeviceMuted(muted, C.VOLUME_FLAG_SHOW_UI);
                } else {
                    p.setDeviceMuted(muted);
                }
                return;
            default:
                // ADJUST_SAME and unknown directions change nothing.
                return;
        }
    }
}
