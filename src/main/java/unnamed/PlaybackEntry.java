package unnamed;

/** An entry of the playback cache: the identity it belongs to and the callback registered with it. */
public final class PlaybackEntry {
    public final ClientIdentity identity;
    public final Callback callback;

    public PlaybackEntry(ClientIdentity identity, Callback callback) {
        this.identity = identity;
        this.callback = callback;
    }
}
