package unnamed;

import androidx.media3.common.FlagSet;

/**
 * Collects command codes in flags; build() returns them as Commands.
 */
public final class CommandsBuilder {
    public final FlagSet.Builder flags = new FlagSet.Builder();

    public Commands build() {
        return new Commands(this.flags.build());
    }
}
