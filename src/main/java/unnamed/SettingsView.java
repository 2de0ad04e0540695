package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/**
 * The listener an audio renderer reports to (media3's AudioRendererEventListener), under the
 * names the event hand-offs call.
 */
public interface SettingsView extends AudioRendererEventListener {

    // Skipping silence was switched on or off.
    default void onFlagChanged(boolean enabled) {
        onSkipSilenceEnabledChanged(enabled);
    }

    // The named audio decoder was released.
    default void setValue(String decoderName) {
        onAudioDecoderReleased(decoderName);
    }
}
