package unnamed;

/**
 * Marks a slot that holds no value, so that null can still be stored as a value.
 */
public final class EmptySentinel {
    public static final EmptySentinel INSTANCE = new EmptySentinel();

    private EmptySentinel() {
    }
}
