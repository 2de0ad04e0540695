package unnamed;

/**
 * What asked for a buffer plan: the first limit of a session, a regular update, a seek, or a
 * rebuilt player.
 */
public enum ApplyTrigger {
    BASELINE, RUNTIME, SEEK, REBUILD
}
