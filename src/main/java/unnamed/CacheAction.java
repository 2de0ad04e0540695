package unnamed;

/**
 * What the automatic play cache should do now.
 */
public enum CacheAction {
    INACTIVE,
    BLOCK,
    BOOTSTRAP,
    SUSPEND,
    RECOVER,
    HOLD
}
