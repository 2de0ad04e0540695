package unnamed;

/**
 * Points a danmaku emitter back at the player controller it reports to.
 */
public final class ControllerLink {
    public final Object target;

    public ControllerLink(Object target) {
        this.target = target;
    }
}
