package unnamed;

/**
 * Marker stored in place of null, so a null value can be told apart from an unset one.
 */
public final class Sentinels {
    public static final Object NULL_VALUE = new Object();
}
