/*
 * Forwards seek requests to the controller's engine; skip passes the fixed value -2 in place of a
 * time.
 */
package unnamed;

public final class SeekControlAdapter implements SeekListener {
    public final SeekController controller;

    public SeekControlAdapter(SeekController controller) {
        this.controller = controller;
    }

    @Override
    public void seekTo(long timeMs) {
        controller.engine.seek(timeMs);
    }

    @Override
    public void skip() {
        controller.engine.seek(-2L);
    }
}
