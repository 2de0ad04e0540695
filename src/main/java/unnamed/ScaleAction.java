package unnamed;

public final class ScaleAction implements ControllerAction {
    public final Controller owner;
    public final float scale;

    public ScaleAction(Controller controller, float value) {
        owner = controller;
        scale = value;
    }

    /**
     * The argument is ignored. The thread check runs before the speed reaches the player.
     */
    @Override
    public final void perform(Callback6 errorType) {
        PlaybackController2 controller = owner.playback;
        controller.checkThread();
        controller.player.setPlaybackSpeed(scale);
    }
}
