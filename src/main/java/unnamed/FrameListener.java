package unnamed;

/**
 * The route a playback's media takes (direct, local proxy, remote), as logged in diagnostics.
 */
public interface FrameListener {
    // One line that names the route for the logs.
    String describe();
}
