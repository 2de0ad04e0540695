package unnamed;

/**
 * A saved-state value that can be observed. value holds Sentinels.NULL_VALUE for null and is read
 * atomically at VALUE_OFFSET.
 */
public final class StateCell {
    public static final long VALUE_OFFSET;

    static {
        try {
            VALUE_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(StateCell.class.getDeclaredField("value"));
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    public volatile Object value;

    public StateCell(Object initial) {
        this.value = initial == null ? Sentinels.NULL_VALUE : initial;
    }
}
