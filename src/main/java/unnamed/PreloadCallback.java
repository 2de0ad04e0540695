package unnamed;

/**
 * Told to preload for a controller of the media session, with the player's state.
 */
public interface PreloadCallback {
    void onPreload(PlayerState state, Callback6 controller);
}
