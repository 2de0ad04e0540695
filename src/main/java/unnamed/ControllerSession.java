package unnamed;

/**
 * A controller's side of its session while connected; released once the controller is released,
 * after which tasks posted to it are dropped.
 */
public final class ControllerSession {
    public volatile boolean released;

    public void release() {
        released = true;
    }
}
