/*
 * Delivers the stored ee5 value to a listener passed to invoke. The constructor used decides which
 * listener type and call are used.
 */
package unnamed;

public final class CallbackDispatcher implements CodecSelector {
    public final int kind;
    public final ee5 target;

    public CallbackDispatcher(x6 eventTime, ee5 target) {
        this.kind = 0;
        this.target = target;
    }

    public CallbackDispatcher(ee5 target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void invoke(Object arg) {
        // Kind 0 comes from the two-argument constructor and casts arg to y6. Any other kind casts
        // it to PlayerEventListener, so an arg of the wrong type throws ClassCastException.
        switch (kind) {
            case 0: {
                y6 listener = (y6) arg;
                ee5 videoSize = target;
                listener.a(videoSize);
                int width = videoSize.a;
                break;
            }

            default: {
                PlayerEventListener listener = (PlayerEventListener) arg;
                listener.onVideoSizeChanged(target);
                break;
            }
        }
    }
}
