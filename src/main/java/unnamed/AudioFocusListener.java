/*
 * Reacts to Android audio focus changes for one of two targets, chosen by focusMode. Mode 0 treats
 * target as an AudioFocusManager and turns each change into a focus state code and volume
 * commands, and on permanent loss it gives up focus. Any other mode treats target as a
 * PlayerController and pauses or resumes its player, using resumeOnFocus to remember whether a
 * later gain should restart playback. The target must have the type its mode expects, or the cast
 * fails when a change arrives.
 */
package unnamed;

import android.media.AudioManager;

import com.github.catvod.crawler.SpiderDebug;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int focusMode;
    public final Object target;

    public AudioFocusListener(Object target, int focusMode) {
        this.focusMode = focusMode;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusMode) {
            case 0: {
                AudioFocusManager manager = (AudioFocusManager) target;
                // Dereferences the manager so that a null target fails here, before any command is
                // sent.
                manager.getClass();
                switch (focusChange) {
                    case -3:
                    case -2:
                        // A transient loss (-2) always sends volume command 0 and state 3. A loss
                        // that allows ducking (-3) does the same only when audioAttributes is set
                        // with contentType 1; otherwise it records state 4 alone, as with null
                        // attributes.
                        if (focusChange == -2 || (manager.audioAttributes != null
                                                          && manager.audioAttributes.contentType == 1)) {
                            manager.sendVolumeCommand(0);
                            manager.setAudioFocusState(3);
                        } else {
                            manager.setAudioFocusState(4);
                        }
                        break;
                    case -1:
                        manager.sendVolumeCommand(-1);
                        manager.abandonAudioFocus();
                        manager.setAudioFocusState(1);
                        break;
                    case 1:
                        manager.setAudioFocusState(2);
                        manager.sendVolumeCommand(1);
                        break;
                    default:
                        // Unknown values are only logged and change no state.
                        ViewUtil.warn(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                }
                break;
            }
            default:
                PlayerController     controller = (PlayerController) target;
                // An inactive controller or a missing player ends the outer switch, so the change
                // is not logged either.
                if (!controller.isActive()) break;
                MediaPlayer player     = controller.player;
                if (player == null) break;
                switch (focusChange) {
                    case -3:
                    case -2:
                        // Remembers whether playback was running, so a later gain resumes only
                        // what this loss interrupted.
                        controller.resumeOnFocus = player.isPlaying();
                        controller.player.pause();
                        break;
                    case -1:
                        // A permanent loss clears the flag, so a later gain never restarts
                        // playback by itself.
                        controller.resumeOnFocus = false;
                        player.pause();
                        controller.pauseAll();
                        break;
                    case 1:
                        // The flag is cleared before playing, so each interruption resumes at most
                        // once.
                        if (controller.resumeOnFocus) {
                            controller.resumeOnFocus = false;
                            controller.setPlaying(true);
                            controller.player.play();
                        }
                        break;
                }
                if (SpiderDebug.isEnabled()) {
                    SpiderDebug.log("player", "native audio focus changed type=%d change=%d resume=%s", controller.focusType, focusChange, controller.resumeOnFocus);
                }
        }
    }
}
