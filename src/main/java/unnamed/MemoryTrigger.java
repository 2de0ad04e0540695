package unnamed;

/**
 * Why a memory reading was taken; label is its name in logs.
 */
public enum MemoryTrigger {
    UNKNOWN("unknown"),
    SESSION_START("session_start"),
    PERIODIC("periodic"),
    TRIM_MEMORY("trim_memory");

    public final String label;

    MemoryTrigger(String label) {
        this.label = label;
    }
}
