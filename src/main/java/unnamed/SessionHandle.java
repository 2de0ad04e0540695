package unnamed;

/** A reference to a DRM session held by a sample buffer; release tells the dispatcher. */
public final class SessionHandle {
    public final DrmSession session;

    public SessionHandle(DrmSession session) {
        this.session = session;
    }

    public void release(DrmEventDispatcher dispatcher) {
        if (dispatcher != null) {
            dispatcher.sessionReleased();
        }
    }
}
