package unnamed;

/**
 * Names the kind of pool a holder is made for; the kind is fixed when it is built.
 */
public final class PoolFactory {
    public final int kind;

    public PoolFactory(int kind) {
        this.kind = kind;
    }
}
