package unnamed;

/**
 * A value handed to a factory or a listener; kind picks which.
 */
public final class RowBuffer {
    public final int kind;

    public RowBuffer(int kind) {
        this.kind = kind;
    }
}
