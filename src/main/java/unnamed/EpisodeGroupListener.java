package unnamed;

/**
 * The screen that owns FragmentHolder's list of episode page ranges (kind 3).
 */
public interface EpisodeGroupListener {
    // A page button was clicked; its range of episodes is shown.
    void onEntryClick(PageItem item);
}
