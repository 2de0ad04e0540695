package unnamed;

/** Passes the errors of GL work on to the listener. */
public final class GlErrorReporter {
    public final ErrorListener listener;

    public GlErrorReporter(ErrorListener listener) {
        this.listener = listener;
    }
}
