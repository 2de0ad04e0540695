package unnamed;

/**
 * A listener added through a PlayerWrapper: it stands for listener on the wrapped player, with
 * player as the wrapper the events are told about.
 */
public final class cd1 implements nr3 {
    public final PlayerWrapper player;
    public final nr3 listener;

    public cd1(PlayerWrapper player, nr3 listener) {
        this.player = player;
        this.listener = listener;
    }
}
