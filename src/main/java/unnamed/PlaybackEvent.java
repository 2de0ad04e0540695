package unnamed;

/** The milestones of one playback that its trace log marks once each. */
public enum PlaybackEvent {
    START, READY, TRACKS, AUDIO_PLAYABLE, FIRST_FRAME
}
