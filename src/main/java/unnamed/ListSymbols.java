package unnamed;

/**
 * Markers of the lock-free lists. SENTINEL in a node's next slot means the list is closed there.
 */
public final class ListSymbols {
    public static final CompatHelper SENTINEL = new CompatHelper("CLOSED", 11);
}
