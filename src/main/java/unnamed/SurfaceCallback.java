package unnamed;

/** The handler callback of a {@link RenderController}'s decode thread. */
public final class SurfaceCallback {
    public final RenderController controller;

    public SurfaceCallback(RenderController controller) {
        this.controller = controller;
    }
}
