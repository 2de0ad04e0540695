package unnamed;

/** The video details a playback stats record carries. */
public class PlaybackError {
}
