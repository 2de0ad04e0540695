package unnamed;

/**
 * The screen that owns FragmentHolder's list of guide addresses (kind 6); its rows act on it
 * through EpgEditClickListener.
 */
public interface EpgListener {
}
