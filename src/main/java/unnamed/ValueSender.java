/*
 * Sends one of the player's values to a PlayerEventListener, reading it from the player when
 * invoke runs rather than storing it at construction.
 */
package unnamed;

// Passes one of the player's values to a listener; kind picks which one.
public final class ValueSender implements CodecSelector {

    public final int kind;
    public final ExoPlayerImpl source;

    public ValueSender(ExoPlayerImpl exoPlayerImpl, int kind) {
        this.kind = kind;
        this.source = exoPlayerImpl;
    }

    @Override
    public void invoke(Object listener) {
        int kind = this.kind;
        ExoPlayerImpl source = this.source;

        PlayerEventListener playerEventListener = (PlayerEventListener) listener;
        switch (kind) {
            // Only kind 2 sends events; every other kind sends reason.
            case 2:
                int events = source.events;
                playerEventListener.onEventsChanged(events);
                break;
            default:
                boolean reason = source.reason;
                playerEventListener.onReasonChanged(reason);
                break;
        }
    }
}
