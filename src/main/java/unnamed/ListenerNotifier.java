package unnamed;

/**
 * Tells the player's listeners about the playback info held in holder (its value).
 */
public final class ListenerNotifier {
    public final Holder holder;

    public ListenerNotifier(Holder holder) {
        this.holder = holder;
    }
}
