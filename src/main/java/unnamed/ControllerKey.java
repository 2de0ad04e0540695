package unnamed;

/**
 * Identity of a connected controller: the binder object it calls from. Two keys are equal when
 * they hold the same binder.
 */
public final class ControllerKey {
    public final Object binder;

    public ControllerKey(Object binder) {
        this.binder = binder;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ControllerKey && ((ControllerKey) obj).binder == this.binder;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.binder);
    }
}
