package unnamed;

/**
 * The screen that owns FragmentHolder's list of audio/subtitle tracks (kind 21).
 */
public interface TrackListener {
}
