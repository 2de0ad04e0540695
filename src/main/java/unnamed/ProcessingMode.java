package unnamed;

/**
 * How a player state (Config4) gives the duration buffered ahead of its position: DEFAULT, none
 * (a stopped player).
 */
public enum ProcessingMode implements Supplier2 {
    DEFAULT;

    @Override
    public Object get() {
        return 0L;
    }
}
