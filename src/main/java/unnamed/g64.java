package unnamed;

/**
 * From this API level activities report lifecycle events through registered callbacks; below it a
 * report fragment is added to each activity.
 */
public final class g64 {
    public static final int f = 29;
}
