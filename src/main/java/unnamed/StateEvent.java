package unnamed;

/**
 * Posted when a category page has shown its first items, so home stops its progress.
 */
public final class StateEvent {
    public final String typeId;

    public StateEvent(String typeId) {
        this.typeId = typeId;
    }
}
