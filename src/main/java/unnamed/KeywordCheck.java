package unnamed;

/**
 * Marks the list of the user's LUT files as stale once another directory was chosen, so the LUT
 * panel reads the directory again.
 */
public final class KeywordCheck {
    public static volatile boolean stale;

    public static void refresh() {
        stale = true;
    }
}
