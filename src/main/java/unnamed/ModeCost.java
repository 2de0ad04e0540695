package unnamed;

import java.util.function.ToLongFunction;

/**
 * Sort key of a display mode by how far its size is from the video's (target.major by
 * target.minor); kinds 0 and 1 are the same key at two places of the order.
 */
public final class ModeCost implements ToLongFunction {
    public final VersionTriple target;
    public final int kind;

    public ModeCost(VersionTriple target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public long applyAsLong(Object o) {
        return PlaybackUtils.getModeMismatchCost((DisplayMode) o, target);
    }
}
