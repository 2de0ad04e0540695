package unnamed;

/**
 * Turns one fixed action code, chosen at construction, into a controller command. onAction maps
 * the action to a CommandOperation and a command code and hands both to the host's sendCommand.
 * The one exception, action 1, calls the host's send directly with the controller and index.
 */
public final class KeyActionListener implements ControllerCommand {
   public final int action;
   public final CommandFactory host;

   public KeyActionListener(CommandFactory host, int action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void onAction(Callback6 controller, int index) {
      CommandFactory target;
      CommandOperation operation;
      int commandCode;
      // Each case pairs an operation code with a different command code; action 2, for example,
      // builds CommandOperation(15) and sends command 3.
      switch (this.action) {
         case 0:
            target = this.host;
            operation = new CommandOperation(11);
            commandCode = 11;
            break;
         case 1:
            // Action 1 builds no operation and skips sendCommand entirely.
            this.host.send(controller, index);
            return;
         case 2:
            target = this.host;
            operation = new CommandOperation(15);
            commandCode = 3;
            break;
         case 3:
            target = this.host;
            operation = new CommandOperation(13);
            commandCode = 12;
            break;
         case 4:
            target = this.host;
            operation = new CommandOperation(10);
            commandCode = 1;
            break;
         case 5:
            target = this.host;
            operation = new CommandOperation(14);
            commandCode = 9;
            break;
         // Any unlisted action value, negative ones included, gets CommandOperation(12) with
         // command 7.
         default:
            target = this.host;
            operation = new CommandOperation(12);
            commandCode = 7;
      }

      target.sendCommand(controller, index, commandCode, CommandFactory.create(operation));
   }
}
