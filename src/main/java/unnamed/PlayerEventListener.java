/*
 * Declares every player event callback as a default method with an empty body, so an
 * implementation overrides only the events it handles and ignores the rest. The single-argument
 * onTimelineChanged is the only default with a body: it hands its timeline to the two-argument
 * form with reason 0. An implementation that overrides only the two-argument form therefore also
 * hears calls made through the shorter one. No state is kept and no call order is required.
 */
package unnamed;

import java.util.List;

/**
 * Hears the player's events; a listener overrides the ones it needs, the others do nothing.
 */
public interface PlayerEventListener {

    /**
     * The events of one step arrive as a single untyped object, so an override has to cast it
     * before use.
     */
    default void onEvents(Object events) {
    }

    default void onEventsChanged(int events) {
    }

    default void onReasonChanged(boolean reason) {
    }

    default void onUpdate(int value) {
    }

    default void onReset(int value) {
    }

    default void onFlagChanged(int value, boolean flag) {
    }

    default void onItemChanged(Object id, Object item) {
    }

    default void onTimelineChanged(Object timeline) {
        // A call made without a reason reaches the two-argument overload with reason 0, so
        // overrides of that overload must treat 0 as the no-reason case.
        onTimelineChanged(timeline, 0);
    }

    default void onTimelineChanged(Object timeline, int reason) {
    }

    default void onMediaItemTransition(Object mediaItem, int reason) {
    }

    default void onTracksChanged(Object tracks) {
    }

    default void onMetadataChanged(Object metadata) {
    }

    default void onPlaylistMetadataChanged(Object metadata) {
    }

    default void onIsLoadingChanged(boolean loading) {
    }

    default void onLoadingChanged(boolean loading) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
    }

    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    default void onSuppressionReasonChanged(int reason) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onShuffleModeChanged(boolean shuffleMode) {
    }

    /**
     * Both onPlayerError and onPlayerErrorChanged take a PlayerError, so an override of either can
     * read the failure's code field.
     */
    default void onPlayerError(PlayerError error) {
    }

    default void onPlayerErrorChanged(PlayerError error) {
    }

    default void onPositionDiscontinuity(Object oldPosition, Object newPosition, int reason) {
    }

    default void onPositionInfoChanged(Object positionInfo) {
    }

    default void onPlaybackParametersChanged(Object parameters) {
    }

    default void onParametersChanged(Object parameters) {
    }

    default void onSeekBackIncrementChanged(long incrementMs) {
    }

    default void onSeekForwardIncrementChanged(long incrementMs) {
    }

    default void onMaxSeekToPreviousPositionChanged(long positionMs) {
    }

    default void onAudioAttributesChanged(Object attributes) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onSkipSilenceChanged(boolean enabled) {
    }

    default void onDeviceInfoChanged(Object deviceInfo) {
    }

    default void onVideoSizeChanged(Object videoSize) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onCues(List cues) {
    }

    default void onCueGroup(Object cueGroup) {
    }

    default void onSleepingForOffloadChanged(boolean sleeping) {
    }
}
