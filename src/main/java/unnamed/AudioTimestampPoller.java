package unnamed;

import android.media.AudioTrack;

/** Polls the timestamps that an audio track reports, for the listener of its position tracker. */
public final class AudioTimestampPoller {
    public final AudioTrack audioTrack;
    public final TypedWrapper listener;

    public AudioTimestampPoller(AudioTrack audioTrack, TypedWrapper listener) {
        this.audioTrack = audioTrack;
        this.listener = listener;
    }
}
