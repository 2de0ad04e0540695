package unnamed;

/**
 * A controller connected to the media session, with the interface version it speaks.
 */
public final class Callback6 {
    public final int version;
    // Identity of the controller's binder, and the app it belongs to.
    public ControllerKey key;
    public BrowserInfo info;

    public Callback6(int version) {
        this.version = version;
    }
}
