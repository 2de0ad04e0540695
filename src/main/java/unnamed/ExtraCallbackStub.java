package unnamed;

/**
 * The callback a legacy controller registers on a session's extra binder: it forwards what the
 * session sends to the controller's callback, on that callback's handler.
 */
public final class ExtraCallbackStub {
    public final ControllerCallback callback;

    public ExtraCallbackStub(ControllerCallback callback) {
        this.callback = callback;
    }
}
