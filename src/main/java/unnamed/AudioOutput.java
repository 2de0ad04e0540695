package unnamed;

import android.media.AudioDeviceInfo;

import androidx.media3.common.AuxEffectInfo;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.analytics.PlayerId;

import java.nio.ByteBuffer;

/** Plays audio data. */
public interface AudioOutput {

    /**
     * By default a config is reused only when the new one equals the old; format plays no part.
     */
    default boolean canReuseConfig(
            OutputConfig oldConfig, InputFormat format, OutputConfig newConfi) {
        return newConfi.equals(oldConfig);
    }

    void playToEndOfStream();

    /**
     * Attempts to set the playback parameters. The audio sink may override these parameters if they
     * are not supported.
     *
     * @param playbackParameters The new playback parameters to attempt to set.
     */
    void setPlaybackParameters(PlaybackParameters playbackParameters);

    /**
     * Returns the active playback parameters.
     *
     * @return The active playback parameters.
     */
    PlaybackParameters getPlaybackParameters();

    void setVolume(float volume);

    int getAudioSessionId();

    void flush();

    long getPositionUs();

    void stop();

    void setAuxEffect(AuxEffectInfo auxEffect);

    boolean hasPendingData();

    void configureOutput(int channelCount, int bitStreamFormat);

    void pause();

    boolean isEnded();

    void release();

    void setPreferredDevice(AudioDeviceInfo audioDeviceInfo);

    int getBufferSize();

    /**
     * presentationTimeUs is in microseconds; encodedAccessUnitCount gives the number of access
     * units in buffer.
     */
    boolean handleBuffer(long presentationTimeUs, int encodedAccessUnitCount, ByteBuffer buffer);

    void setListener(PlayerId listener);

    long getWrittenFrames();
}
