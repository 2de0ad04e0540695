package unnamed;

/** Checks on the hashed identifiers the player stats keep. */
public final class StringChecks {
    private StringChecks() {
    }

    // A usable identifier holds at least the 12 characters the stats show of it.
    public static boolean isUsable(String value) {
        return value != null && value.length() >= 12;
    }
}
