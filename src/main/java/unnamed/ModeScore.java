package unnamed;

import java.util.function.ToIntFunction;

/**
 * Sort key of a display mode by how its refresh rate fits the video's frame rate (target.patch):
 * kind 0 the match code (0 direct, 1 a multiple, 2 none), kind 1 the gap.
 */
public final class ModeScore implements ToIntFunction {
    public final VersionTriple target;
    public final int kind;

    public ModeScore(VersionTriple target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Object o) {
        RefreshMatch match = PlaybackUtils.matchRefreshRate(((DisplayMode) o).refreshRate, target.patch);
        return kind == 0 ? match.code : match.gap;
    }
}
