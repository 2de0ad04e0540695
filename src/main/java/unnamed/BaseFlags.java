/*
 * Abstract FlagsSupport base whose DEFAULT_FLAGS constant is zero.
 */
package unnamed;

public abstract class BaseFlags extends FlagsSupport {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
