/*
 * Copies the playback fields of a Config4 into public, mutable fields that a caller can then
 * overwrite one at a time; the constructor is the only code here, and it reads each value once
 * with no check or conversion.
 */
package unnamed;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

/**
 * Builds a Config4: its fields start from a state and are set one by one; state is the
 * playback state.
 */
public final class SessionBuilder2 {
    public int state;
    public boolean playWhenReady;
    public int playWhenReadyReason;
    public int suppressionReason;
    /**
     * Object fields are assigned by reference, so the copy and config share the same error,
     * parameters, timeline and other objects.
     */
    public PlayerError error;
    public int repeatMode;
    public boolean shuffleMode;
    public boolean loading;
    public boolean skipSilence;
    public boolean sleepingForOffload;
    /**
     * The three seek limits are copied as they are, with no range check.
     */
    public long seekBackIncrement;
    public long seekForwardIncrement;
    public long maxSeekToPreviousPosition;
    public PlaybackParameters playbackParameters;
    public AudioAttributes audioAttributes;
    public float volume;
    public VideoSize videoSize;
    public CueGroup cueGroup;
    public DeviceInfo deviceInfo;
    public Size2 surfaceSize;
    public Metadata metadata;
    public Tracks tracks;
    public Timeline timeline;
    public MediaMetadata playlistMetadata;
    public MediaItem mediaItem;
    public int transitionReason;
    public Player.PositionInfo positionInfo;
    /**
     * Both suppliers are stored, not called, so making the copy reads no position.
     */
    public Supplier2 positionSupplier;
    public Supplier2 lastPosition;
    public ProcessingMode processingMode;
    public TimeStamp timestamp;

    /**
     * config must not be null, since its fields are read at once; fields that are null in config
     * stay null here, as no defaults are filled in.
     */
    public SessionBuilder2(Config4 config) {
        // The only renamed field: config.playbackState is stored as state, so code reading the
        // copy must use state.
        this.state = config.playbackState;
        this.playWhenReady = config.playWhenReady;
        this.playWhenReadyReason = config.playWhenReadyReason;
        this.suppressionReason = config.suppressionReason;
        this.error = config.error;
        this.repeatMode = config.repeatMode;
        this.shuffleMode = config.shuffleMode;
        this.loading = config.loading;
        this.skipSilence = config.skipSilence;
        this.sleepingForOffload = config.sleepingForOffload;
        this.seekBackIncrement = config.seekBackIncrement;
        this.seekForwardIncrement = config.seekForwardIncrement;
        this.maxSeekToPreviousPosition = config.maxSeekToPreviousPosition;
        this.playbackParameters = config.playbackParameters;
        this.audioAttributes = config.audioAttributes;
        // Copied without clamping to any volume range.
        this.volume = config.volume;
        this.videoSize = config.videoSize;
        this.cueGroup = config.cueGroup;
        this.deviceInfo = config.deviceInfo;
        this.surfaceSize = config.surfaceSize;
        this.metadata = config.metadata;
        this.tracks = config.tracks;
        this.timeline = config.timeline;
        this.playlistMetadata = config.playlistMetadata;
        this.mediaItem = config.mediaItem;
        this.transitionReason = config.transitionReason;
        this.positionInfo = config.positionInfo;
        this.positionSupplier = config.positionSupplier;
        this.lastPosition = config.lastPosition;
        this.processingMode = config.processingMode;
        this.timestamp = config.timestamp;
    }
}
