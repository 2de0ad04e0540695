package unnamed;

import androidx.media3.common.FlagSet;

/**
 * A set of player command codes.
 */
public final class Commands {
    public final FlagSet flags;

    public Commands(FlagSet flags) {
        this.flags = flags;
    }

    public boolean has(int command) {
        return this.flags.contains(command);
    }
}
