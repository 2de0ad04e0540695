package unnamed;

import java.util.function.ToIntFunction;

/**
 * Sort key that keeps a display mode close to the current one (0 before 1): kinds 0 and 2 put
 * the current mode itself first, kind 1 the modes of the current size.
 */
public final class ModeRank implements ToIntFunction {
    public final DisplayMode current;
    public final int kind;

    public ModeRank(DisplayMode current, int kind) {
        this.current = current;
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Object o) {
        DisplayMode mode = (DisplayMode) o;
        if (current == null) return 1;
        if (kind == 1) return mode.matches(current) ? 0 : 1;
        return mode.id == current.id ? 0 : 1;
    }
}
