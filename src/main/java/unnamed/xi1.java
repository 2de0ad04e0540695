package unnamed;

/** Number conversions. */
public final class xi1 {
    /** The value as an int; it must fit. */
    public static int h(long value) {
        int result = (int) value;
        Checks.checkArgument(result == value);
        return result;
    }
}
