package unnamed;

/** State checks that throw IllegalStateException when the condition does not hold. */
public final class StateChecks {
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean condition) {
        check(condition);
    }
}
