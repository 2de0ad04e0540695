/*
 * Holds one immutable player state. The constructor copies every value out of a SessionBuilder2,
 * and buildUpon hands this snapshot to a new SessionBuilder2, so a changed state is always a fresh
 * Config4 built from a builder rather than an edit of this one.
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
 * One snapshot of a player's state (media3's SimpleBasePlayer.State). It is never changed: a new
 * state is made from buildUpon().
 */
public final class Config4 {
    /**
     * All fields are public and final, so readers take values straight from the snapshot and
     * nothing can reassign them after the constructor returns.
     */
    public final int playbackState;
    public final boolean playWhenReady;
    public final int playWhenReadyReason;
    public final int suppressionReason;
    public final PlayerError error;
    public final int repeatMode;
    public final boolean shuffleMode;
    public final boolean loading;
    public final boolean skipSilence;
    public final boolean sleepingForOffload;
    public final long seekBackIncrement;
    public final long seekForwardIncrement;
    public final long maxSeekToPreviousPosition;
    public final PlaybackParameters playbackParameters;
    public final AudioAttributes audioAttributes;
    public final float volume;
    public final VideoSize videoSize;
    public final CueGroup cueGroup;
    public final DeviceInfo deviceInfo;
    public final Size2 surfaceSize;
    public final Metadata metadata;
    public final Tracks tracks;
    public final Timeline timeline;
    public final MediaMetadata playlistMetadata;
    public final MediaItem mediaItem;
    public final int transitionReason;
    public final Player.PositionInfo positionInfo;
    // Give the content position and the last buffered position when asked.
    public final Supplier2 positionSupplier;
    public final Supplier2 lastPosition;
    // The duration buffered ahead and the content's buffered position.
    public final ProcessingMode processingMode;
    public final TimeStamp timestamp;

    /**
     * Each value is assigned as it stands in the builder. Objects such as timeline, tracks or the
     * two suppliers are kept by reference, not copied, so this state shares them with the builder
     * it came from.
     */
    public Config4(SessionBuilder2 builder) {
        this.playbackState = builder.state;
        this.playWhenReady = builder.playWhenReady;
        this.playWhenReadyReason = builder.playWhenReadyReason;
        this.suppressionReason = builder.suppressionReason;
        this.error = builder.error;
        this.repeatMode = builder.repeatMode;
        this.shuffleMode = builder.shuffleMode;
        this.loading = builder.loading;
        this.skipSilence = builder.skipSilence;
        this.sleepingForOffload = builder.sleepingForOffload;
        this.seekBackIncrement = builder.seekBackIncrement;
        this.seekForwardIncrement = builder.seekForwardIncrement;
        this.maxSeekToPreviousPosition = builder.maxSeekToPreviousPosition;
        this.playbackParameters = builder.playbackParameters;
        this.audioAttributes = builder.audioAttributes;
        this.volume = builder.volume;
        this.videoSize = builder.videoSize;
        this.cueGroup = builder.cueGroup;
        this.deviceInfo = builder.deviceInfo;
        this.surfaceSize = builder.surfaceSize;
        this.metadata = builder.metadata;
        this.tracks = builder.tracks;
        this.timeline = builder.timeline;
        this.playlistMetadata = builder.playlistMetadata;
        this.mediaItem = builder.mediaItem;
        this.transitionReason = builder.transitionReason;
        this.positionInfo = builder.positionInfo;
        this.positionSupplier = builder.positionSupplier;
        this.lastPosition = builder.lastPosition;
        this.processingMode = builder.processingMode;
        this.timestamp = builder.timestamp;
    }

    /** A builder that starts from this state. */
    public SessionBuilder2 buildUpon() {
        // Each call returns a new builder; whatever it is later given to change, this snapshot
        // keeps its own final values.
        return new SessionBuilder2(this);
    }
}
