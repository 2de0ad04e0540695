package unnamed;

/**
 * Posted when a config or a setting of the given kind changed.
 */
public final class PlayerPerformanceEvent {
    public final EventType type;

    public PlayerPerformanceEvent(EventType type) {
        this.type = type;
    }
}
