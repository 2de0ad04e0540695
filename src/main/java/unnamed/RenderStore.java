package unnamed;

/** The render state shared by the guards of a {@link RenderCore}: pendingCount counts the releases not yet done. */
public final class RenderStore {
    public int pendingCount;
}
