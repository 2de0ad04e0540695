package unnamed;

/**
 * A media button the session offers: the session command it sends (null for a player command)
 * and the player command otherwise.
 */
public final class ButtonEntry {
    public final ButtonCommand command;
    public final int playerCommand;

    public ButtonEntry(ButtonCommand command, int playerCommand) {
        this.command = command;
        this.playerCommand = playerCommand;
    }
}
