package unnamed;

/** What using the current network costs. */
public enum NetworkCost {
    UNKNOWN, UNMETERED, METERED, ROAMING
}
