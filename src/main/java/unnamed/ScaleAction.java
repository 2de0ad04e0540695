package unnamed;

public final class ScaleAction implements ControllerAction {
    public final Controller owner;
    public final float scale;

    public ScaleAction(Controller controller, float value) {
        owner = controller;
        scale = value;
    }

    /**
     * The argument is ignored. checkState runs before the scale reaches the output.
     */
    @Override
    public final void perform(Callback6 errorType) {
        PlaybackController2 controller = owner.playback;
        controller.checkState();
        controller.output.setScale(scale);
    }
}
