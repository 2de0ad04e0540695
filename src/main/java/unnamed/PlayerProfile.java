package unnamed;

/** The device profile learnt decode stats are kept under. */
public final class PlayerProfile {
    public final String id;

    public PlayerProfile(String id) {
        this.id = id;
    }
}
