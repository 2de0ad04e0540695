/*
 * Writes each received millisecond value into the controller's player as its end or start
 * position, chosen by the mode fixed at construction.
 */
package unnamed;

import java.util.function.LongConsumer;

public final class PositionConsumer implements LongConsumer {
    public final int mode;
    public final PlayerController player;

    public PositionConsumer(PlayerController controller, int mode) {
        this.mode = mode;
        this.player = controller;
    }

    @Override
    public final void accept(long value) {
        int currentMode = this.mode;
        PlayerController controller = this.player;
        // Mode 0 sets the end if command 39 is available; any other mode sets the start if command
        // 37 is available; otherwise the value is dropped.
        switch (currentMode) {
            case 0:
                if (controller.player.isCommandAvailable(39)) {
                    controller.player.setEndMs(value);
                    break;
                }
                break;
            default:
                if (controller.player.isCommandAvailable(37)) {
                    controller.player.setStartMs(value);
                    break;
                }
                break;
        }
    }
}
