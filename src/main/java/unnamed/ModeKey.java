package unnamed;

import java.util.function.ToIntFunction;

/**
 * Kind 6: a display mode's id, the last key so the order is complete.
 */
public final class ModeKey implements ToIntFunction {
    public final int kind;

    public ModeKey(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Object o) {
        return ((DisplayMode) o).id;
    }
}
