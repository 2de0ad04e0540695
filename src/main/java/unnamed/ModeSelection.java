package unnamed;

/**
 * The display mode picked for a video: the mode (may be null), whether it differs from the
 * current one, and why ("selected", "no-modes", "unknown-fps" or "no-compatible-mode").
 */
public final class ModeSelection {
    public final DisplayMode mode;
    public final boolean changed;
    public final String reason;

    public ModeSelection(DisplayMode mode, boolean changed, String reason) {
        this.mode = mode;
        this.changed = changed;
        this.reason = reason;
    }
}
