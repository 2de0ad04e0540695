/*
 * Holds the shared DEFAULT instance, created once during class initialization from a fresh
 * DefaultBuilder passed to BaseHolder.
 */
package unnamed;

public final class DefaultHolder extends BaseHolder {
    public static final DefaultHolder DEFAULT;

    static {
        DefaultBuilder defaultBuilder = new DefaultBuilder();
        DEFAULT = new DefaultHolder(defaultBuilder);
    }

    public DefaultHolder(DefaultBuilder defaultBuilder) {
        super(defaultBuilder);
    }
}
