/*
 * Delivers one kind of player event to a listener. The kind fixed at construction picks which
 * PlayerEventListener callback invoke calls, and the value passed is read from the captured
 * Config4 at the time of the call. Kinds 11 and 21 each fire two callbacks in a row, and every
 * value not listed reports the position info. Passing invoke anything other than a
 * PlayerEventListener throws ClassCastException.
 */
package unnamed;

public final class SettingApplier implements CodecSelector {
    public final int kind;
    public final Config4 source;

    public SettingApplier(Config4 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Reads source fields only at this point, so a listener sees the values the Config4 holds when
     * the event is dispatched, not when the applier was created.
     */
    @Override
    public final void invoke(Object obj) {
        Config4 source = this.source;
        switch (this.kind) {
            case 0:
                ((PlayerEventListener) obj).onTracksChanged(source.tracks);
                break;
            case 1:
                ((PlayerEventListener) obj).onMetadataChanged(source.metadata);
                break;
            case 2:
                ((PlayerEventListener) obj).onPlaybackParametersChanged(source.playbackParameters);
                break;
            case 3:
                ((PlayerEventListener) obj).onVolumeChanged(source.volume);
                break;
            case 4:
                ((PlayerEventListener) obj).onRepeatModeChanged(source.repeatMode);
                break;
            case 5:
                ((PlayerEventListener) obj).onShuffleModeChanged(source.shuffleMode);
                break;
            case 6:
                ((PlayerEventListener) obj).onAudioAttributesChanged(source.audioAttributes);
                break;
            case 7:
                ((PlayerEventListener) obj).onDeviceInfoChanged(source.deviceInfo);
                break;
            case 8:
                // The surface size is split into its width and height for the callback.
                Size2 size = source.surfaceSize;
                ((PlayerEventListener) obj).onSurfaceSizeChanged(size.width, size.height);
                break;
            case 9:
                ((PlayerEventListener) obj).onSuppressionReasonChanged(source.suppressionReason);
                break;
            case 10:
                ((PlayerEventListener) obj).onMediaItemTransition(source.mediaItem, source.transitionReason);
                break;
            // Listeners get the cue list first and then the whole cue group from the same source
            // field, in that order.
            case 11:
                ((PlayerEventListener) obj).onCues(source.cueGroup.cues);
                ((PlayerEventListener) obj).onCueGroup(source.cueGroup);
                break;
            case 12:
                ((PlayerEventListener) obj).onVideoSizeChanged(source.videoSize);
                break;
            case 13:
                ((PlayerEventListener) obj).onTimelineChanged(source.timeline);
                break;
            case 14:
                ((PlayerEventListener) obj).onPlayerErrorChanged(source.error);
                break;
            case 15:
                PlayerError error = source.error;
                String tag = BundleUtil.TAG;
                ((PlayerEventListener) obj).onPlayerError(error);
                break;
            case 16:
                ((PlayerEventListener) obj).onSkipSilenceChanged(source.skipSilence);
                break;
            case 17:
                ((PlayerEventListener) obj).onSeekBackIncrementChanged(source.seekBackIncrement);
                break;
            case 18:
                ((PlayerEventListener) obj).onSeekForwardIncrementChanged(source.seekForwardIncrement);
                break;
            case 19:
                ((PlayerEventListener) obj).onMaxSeekToPreviousPositionChanged(source.maxSeekToPreviousPosition);
                break;
            case 20:
                ((PlayerEventListener) obj).onPlaylistMetadataChanged(source.playlistMetadata);
                break;
            // Both loading callbacks receive the same flag, onLoadingChanged first.
            case 21:
                ((PlayerEventListener) obj).onLoadingChanged(source.loading);
                ((PlayerEventListener) obj).onIsLoadingChanged(source.loading);
                break;
            // Passes the playback state and playWhenReady together, while kinds 23 and 24 report
            // each separately, 24 with its reason.
            case 22:
                ((PlayerEventListener) obj).onPlayerStateChanged(source.playbackState, source.playWhenReady);
                break;
            case 23:
                ((PlayerEventListener) obj).onPlaybackStateChanged(source.playbackState);
                break;
            case 24:
                ((PlayerEventListener) obj).onPlayWhenReadyChanged(source.playWhenReadyReason, source.playWhenReady);
                break;
            // Whether the player is playing is not stored on the source; ContentBuilder.isPlaying
            // derives it from the source at dispatch time.
            case 25:
                ((PlayerEventListener) obj).onIsPlayingChanged(ContentBuilder.isPlaying(source));
                break;
            case 26:
                ((PlayerEventListener) obj).onSleepingForOffloadChanged(source.sleepingForOffload);
                break;
            // Covers kind 27 and every other value not listed above.
            default:
                ((PlayerEventListener) obj).onPositionInfoChanged(source.positionInfo);
                break;
        }
    }
}
