/*
 * Collects command codes in a FlagSet builder, adding each one only when its condition is true. It
 * then copies the built flags, one at a time, into a Player.Commands builder.
 */
package unnamed;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;

/**
 * Collects player commands (Player.COMMAND_*) into a Player.Commands set.
 */
public final class CommandSetBuilder {
    public final FlagSet.Builder flags = new FlagSet.Builder();

    public CommandSetBuilder addIf(int command, boolean condition) {
        flags.addIf(command, condition);
        return this;
    }

    public Player.Commands build() {
        FlagSet set = flags.build();
        Player.Commands.Builder builder = new Player.Commands.Builder();
        // Walks indexes 0..size-1, so each flag is copied once; an empty set gives empty Commands.
        for (int i = 0; i < set.size(); i++) builder.add(set.get(i));
        return builder.build();
    }
}
